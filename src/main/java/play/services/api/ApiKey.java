/*
 * Identifies an API connection by the triple of Api, options and account name so it can serve as a
 * map or set key. The hash is computed once in the constructor from the same three fields that
 * equals compares, and those fields are final, so equal keys always report equal hash codes.
 */
package play.services.api;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class ApiKey<O extends Api.ApiOptions> {
    private final Api api;
    private final Api.ApiOptions options;
    private final String accountName;
    private final int hash;

    private ApiKey(Api api, Api.ApiOptions options, String accountName) {
        this.api = api;
        this.options = options;
        this.accountName = accountName;
        hash = Objects.hashCode(api, options, accountName);
    }

    public static <O extends Api.ApiOptions> ApiKey<O> of(Api<O> api, O options, String accountName) {
        return new ApiKey<>(api, options, accountName);
    }

    public final String getApiName() {
        return api.zad();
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

        // The type parameter is erased at runtime, so this unchecked cast accepts any ApiKey and
        // equality rests only on the three fields.
        ApiKey<O> other = (ApiKey<O>) apiKey;
        return Objects.equal(api, other.api) && Objects.equal(options, other.options) && Objects.equal(accountName, other.accountName);
    }

    @Override
    public final int hashCode() {
        return hash;
    }
}
