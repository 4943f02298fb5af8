/*
 * Holds the one pay backend for the app. init asks PluginFactory for plugin type 2 and uses
 * SimpleDefaultPay when nothing comes back. isSupport and pay then forward to that backend. Before
 * init runs, isSupport returns false and pay does nothing.
 */
package com.tordaro.plugin;

import com.tordaro.PayInterface;
import com.tordaro.PayParams;
import com.tordaro.PluginFactory;
import com.tordaro.imp.SimpleDefaultPay;

public class PayPlugin {

    private static PayPlugin instance;

    private PayInterface payInterface;

    private PayPlugin() {

    }

    public static PayPlugin getInstance() {
        if (instance == null) {
            instance = new PayPlugin();
        }
        return instance;
    }

    public void init() {
        // 2: pay plugin type
        payInterface = (PayInterface) PluginFactory.getInstance().initPlugin(2);
        if (payInterface == null) {
            payInterface = new SimpleDefaultPay();
        }
    }

    public boolean isSupport(String method) {
        if (payInterface == null)
            return false;
        return payInterface.isSupportMethod(method);
    }

    public void pay(final PayParams params) {
        if (payInterface == null)
            return;
        payInterface.pay(params);
    }

}
