package signin;

// No-op implementation of the sign-in callbacks.
public class DefaultSignInCallbacks extends SignInCallbacksStub {
    /**
     * Ignores the response; the stub reads and drops the payloads of all other callback codes.
     */
    @Override
    public void onResult(SignInResponse response) {}
}
