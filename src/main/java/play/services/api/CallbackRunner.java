package play.services.api;

final class CallbackRunner implements Runnable {
    final r2.l_2 resultCode;
    final c0_2 target;

    CallbackRunner(final c0_2 target, final r2.l_2 resultCode) {
        this.target = target;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        c0_2.u0(this.target, resultCode);
    }
}
