package api;

/**
 * The interface that FFBilliniorApp.createApi proxies.
 */
public interface ApiClient extends ApiService {
}
