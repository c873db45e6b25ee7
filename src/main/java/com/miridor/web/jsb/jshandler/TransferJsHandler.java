/*
 * Dispatches transfer calls by method name to host pickers, the image picker and image upload.
 * Unknown names do nothing, and no callback is sent from this handler.
 */
package com.miridor.web.jsb.jshandler;

public class TransferJsHandler extends BaseJsHandler {

    /**
     * Each constant is a bridge method name that exec's switch matches.
     */
    public static final String SHOW_TRANSFER_NUMBER_PICKER = "showTransferNumberPicker";
    public static final String SHOW_TRANSFER_PRICE_PICKER = "showTransferPricePicker";
    public static final String SHOW_TRANSFER_EVENT_CATEGORY_PICKER = "showTransferEventCategoryPicker";
    public static final String PICK_IMAGE = "pickImage";
    public static final String UPLOAD_IMAGE = "uploadImage";


    @Override
    public void exec() {
        switch (jsBean().method) {
            case SHOW_TRANSFER_NUMBER_PICKER:
                jsHost().showNumPicker();
                break;
            case SHOW_TRANSFER_PRICE_PICKER:
                // A missing ticketCategoryId reads as 0, and the price is passed on to the host as
                // a string, unchanged.
                long ticketCategoryId = jsBean().argsJson.getLongValue("ticketCategoryId");
                String price = jsBean().argsJson.getString("price");
                jsHost().showPricePicker(ticketCategoryId, price);
                break;
            case SHOW_TRANSFER_EVENT_CATEGORY_PICKER:
                // The event category picker and the upload each receive the whole argument object.
                jsHost().showEventCategoryPicker(jsBean().argsJson);
                break;
            case PICK_IMAGE:
                jsHost().showImagePicker();
                break;
            case UPLOAD_IMAGE:
                jsHost().upload(jsBean().argsJson);
                break;
        }
    }
}
