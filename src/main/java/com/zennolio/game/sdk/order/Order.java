/*
 * Order is a response model that extends BaseData and holds one OrderResult in its data field.
 * OrderResult groups several strings, a DisCount, an int flag, a message with a button array, and
 * a ShowObjBean holding three text blocks. There is no logic beyond plain accessors and a toString
 * that prints part of OrderResult.
 */
package com.zennolio.game.sdk.order;

import com.zennolio.gamesdk.net.model.BaseData;

import java.io.Serializable;

public class Order extends BaseData {

    /**
     * Stays null until setData is called, and getData returns the stored reference as it is.
     */
    private OrderResult data;

    public OrderResult getData() {
        return data;
    }

    public void setData(OrderResult data) {
        this.data = data;
    }

    /**
     * OrderResult is a non-static inner class, so each instance is bound to an enclosing Order
     * instance.
     */
    public class OrderResult {

        private String oi;
        private String extension;
        private String ntfUrl;
        private DisCount discount;
        /**
         * A primitive int, so it reads as 0 when never set, while the reference fields read as
         * null.
         */
        private int is_sm_pop;
        private String sm_message;
        /**
         * The setter stores the caller's array reference and the getter returns that same
         * reference, so element changes through either are seen by both.
         */
        private String[] sm_buttons;

        private ShowObjBean showObj;

        public ShowObjBean getShowObj() {
            return showObj;
        }

        public void setShowObj(ShowObjBean showObj) {
            this.showObj = showObj;
        }

        public int getIs_sm_pop() {
            return is_sm_pop;
        }

        public void setIs_sm_pop(int is_sm_pop) {
            this.is_sm_pop = is_sm_pop;
        }

        public String getSm_message() {
            return sm_message;
        }

        public void setSm_message(String sm_message) {
            this.sm_message = sm_message;
        }

        public String[] getSm_buttons() {
            return sm_buttons;
        }

        public void setSm_buttons(String[] sm_buttons) {
            this.sm_buttons = sm_buttons;
        }

        public DisCount getDiscount() {
            return discount;
        }

        public void setDiscount(DisCount discount) {
            this.discount = discount;
        }

        public String getOi() {
            return oi;
        }

        public void setOi(String oi) {
            this.oi = oi;
        }

        public String getExtension() {
            return extension;
        }

        public void setExtension(String extension) {
            this.extension = extension;
        }

        public String getNtfUrl() {
            return ntfUrl;
        }

        public void setNtfUrl(String ntfUrl) {
            this.ntfUrl = ntfUrl;
        }

        @Override
        public String toString() {
            // Only oi, extension, ntfUrl and discount are printed. A null discount prints as
            // nothing, but a null string prints as null through concatenation. For example, oi "a"
            // with all other fields null gives OrderResult{oi='a', extension='null',
            // ntfUrl='null', discount=}.
            return "OrderResult{" +
                    "oi='" + oi + '\'' +
                    ", extension='" + extension + '\'' +
                    ", ntfUrl='" + ntfUrl + '\'' +
                    ", discount=" + (discount == null ? "" : discount.toString()) +
                    "}";
        }

        /**
         * ShowObjBean is an inner class of OrderResult and implements Serializable; it holds three
         * string blocks with plain accessors.
         */
        public class ShowObjBean implements Serializable {
            /**
             * title_block :
             * desc_block :
             * body_block :
             */

            private String title_block;
            private String desc_block;
            private String body_block;

            public String getTitle_block() {
                return title_block;
            }

            public void setTitle_block(String title_block) {
                this.title_block = title_block;
            }

            public String getDesc_block() {
                return desc_block;
            }

            public void setDesc_block(String desc_block) {
                this.desc_block = desc_block;
            }

            public String getBody_block() {
                return body_block;
            }

            public void setBody_block(String body_block) {
                this.body_block = body_block;
            }
        }
    }
}
