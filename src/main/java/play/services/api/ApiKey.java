package play.services.api;

public final class ApiKey<O extends v1.a_2.d_2> {
    private final v1.a_2 api;
    private final v1.a_2.d_2 options;
    private final String accountName;
    private final int hash;

    private ApiKey(v1.a_2 api, v1.a_2.d_2 options, String accountName) {
        this.api = api;
        this.options = options;
        this.accountName = accountName;
        hash = x1.n_2.b(api, options, accountName);
    }

    public static <O extends v1.a_2.d_2> ApiKey<O> of(v1.a_2<O> api, O options, String accountName) {
        return new ApiKey<>(api, options, accountName);
    }

    public final String getApiName() {
        return api.b();
    }

    @Override
    public final boolean equals(Object apiKey) {
        if (apiKey == null) {
            return false;
        }

        if (apiKey == this) {
            return true;
        }

        if (!(apiKey instanceof ApiKey)) {
            return false;
        }

        ApiKey<O> other = (ApiKey<O>) apiKey;
        return x1.n_2.a(api, other.api) && x1.n_2.a(options, other.options) && x1.n_2.a(accountName, other.accountName);
    }

    @Override
    public final int hashCode() {
        return hash;
    }
}
