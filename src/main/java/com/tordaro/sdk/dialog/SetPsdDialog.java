/*
 * Runs the reset-password dialog: the user types a new password twice, onClick checks both fields,
 * and toChangePsd posts the username given to the constructor plus the trimmed password under the
 * "getpwd_mobile_reset" action. On a reply, onNext shows a toast, tells the optional
 * ChangePsdCallBack, turns off the stored auto-login flag and closes the dialog. initView must
 * have run before any click, because it is what fills the view fields that onClick and the request
 * read.
 */
package com.tordaro.sdk.dialog;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tordaro.sdk.dialog.callback.ChangePsdCallBack;
import com.tordaro.sdk.model.GetVerificationCodeResult;
import com.tordaro.sdk.net.http.CallBackAdapter;
import com.tordaro.sdk.utils.HttpUtils;
import com.tordaro.sdk.utils.SPUtils;
import com.tordaro.sdk.widget.CustomEditText;

/*
设置密码
 */
@SuppressLint("ValidFragment")
public class SetPsdDialog extends BaseDialogFragment implements View.OnClickListener {
    private TextView tordaro_tv_top_title;
    private CustomEditText tordaro_input_newpsd;
    private CustomEditText tordaro_input_newpsd_again;
    private Button tordaro_btn_set_psd;
    private ImageView tordaro_iv_close_dia;
    private String uname;
    private String sessionid;
    private ChangePsdCallBack psdCallBack;

    /**
     * The values are kept only in fields, not in fragment arguments.
     */
    public SetPsdDialog(String uname,String sessionid,ChangePsdCallBack changePsdCallBack) {
        this.uname = uname;
        this.sessionid = sessionid;
        this.psdCallBack = changePsdCallBack;
    }

    private void toChangePsd(){
        // The request shows a progress dialog and sends the trimmed first field. That field
        // already equals the trimmed second one, because onClick only gets here after its checks
        // pass. onNext is the only handler overridden here, so nothing in this class reacts to a
        // failed request.
        HttpUtils.getInstance().postBASE_URL().isShowprogressDia(mContext, true).addDo("getpwd_mobile_reset").addParams("uname",uname).addParams("newpwd",tordaro_input_newpsd.getText().toString().trim()).build().execute(new CallBackAdapter<GetVerificationCodeResult>(GetVerificationCodeResult.class) {
            @Override
            protected void onNext( GetVerificationCodeResult getVerificationCodeResult) {
                Toast.makeText(mContext,"密码重置成功",Toast.LENGTH_SHORT).show();
                // The callback may be null; the rest of the success path runs either way.
                if (null != psdCallBack){
                    psdCallBack.changePsdSucceed();
                }
                //将自动登录值为false
                SPUtils.put(mContext, "isautologin", false);

                // Closes the dialog only after the callback and the auto-login write, so both
                // happen before the dialog goes away.
                SetPsdDialog.this.dismiss();
            }
        });
    }

    @Override
    public String getLayoutId() {
        // The layout is given by resource name rather than by a generated ID constant.
        return "tordaro_dialog_set_psd";
    }

    /*view初始化 设置点击事件*/
    @Override
    public void initView(View view) {
        // Each view is found by resource type and name through RUtils instead of an R constant, so
        // the layout must contain views with exactly these id names.
        tordaro_tv_top_title =  (TextView) view.findViewById(com.tordaro.sdk.utils.RUtils.addRInfo("id", "tordaro_tv_top_title"));
        tordaro_tv_top_title.setText("重置密码");
        tordaro_input_newpsd =  (CustomEditText)view.findViewById(com.tordaro.sdk.utils.RUtils.addRInfo("id", "tordaro_input_newpsd"));
        tordaro_input_newpsd_again =  (CustomEditText)view.findViewById(com.tordaro.sdk.utils.RUtils.addRInfo("id", "tordaro_input_newpsd_again"));
        tordaro_btn_set_psd =  (Button)view.findViewById(com.tordaro.sdk.utils.RUtils.addRInfo("id", "tordaro_btn_set_psd"));
        tordaro_btn_set_psd.setOnClickListener(this);
        tordaro_iv_close_dia =  (ImageView)view.findViewById(com.tordaro.sdk.utils.RUtils.addRInfo("id", "tordaro_iv_close_dia"));
        tordaro_iv_close_dia.setOnClickListener(this);
        tordaro_input_newpsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    /**
     * The checks run in order and stop at the first failure. They and the request all use the
     * trimmed text, so a field holding only spaces counts as empty.
     */
    @Override
    public void onClick(View v) {
        // The submit button and the close icon both send their clicks here, and the method tells
        // them apart by object identity.
        if (v == tordaro_btn_set_psd){
            if (TextUtils.isEmpty(tordaro_input_newpsd.getText().toString().trim())){
                // The field's own hint is shown as the error message, so the layout text decides
                // what the user reads.
                Toast.makeText(mContext, tordaro_input_newpsd.getHint(), Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(tordaro_input_newpsd_again.getText().toString().trim())){
                Toast.makeText(mContext, tordaro_input_newpsd_again.getHint(), Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the trimmed strings are compared, so "abc " and "abc" count as the same
            // password.
            if (!tordaro_input_newpsd.getText().toString().trim().equals(tordaro_input_newpsd_again.getText().toString().trim())){
                Toast.makeText(mContext, "您两次输入的密码不一致!", Toast.LENGTH_SHORT).show();
                return;
            }
            toChangePsd();
        }
        // The close icon dismisses without sending anything.
        if (v == tordaro_iv_close_dia){
            dismiss();
        }
    }



}
