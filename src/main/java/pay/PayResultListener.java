package pay;

/**
 * Told the outcome of a payment (Alipay through PayHelper, WeChat through WXPayEntryActivity).
 */
public interface PayResultListener {

    void onPaySuccess();

    void onPayFailed();

    void onPayCancel();
}
