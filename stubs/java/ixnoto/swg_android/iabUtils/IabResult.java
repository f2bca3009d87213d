// Stand-in for the Play billing helper classes, which talk to the Play Store app on the phone and
// are not rebuilt here: the outcome of a billing call, a response code (0 = OK) and a message.
package ixnoto.swg_android.iabUtils;

public class IabResult {

    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response " + response + ")";
    }
}
