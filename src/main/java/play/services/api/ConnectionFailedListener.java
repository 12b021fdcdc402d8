package play.services.api;

public interface ConnectionFailedListener {
    void onFailure(u1.a_2 result);
}
