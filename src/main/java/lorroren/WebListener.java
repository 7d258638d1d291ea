/*
 * Callback for a web request, receiving either its id with the returned text or a WebException.
 */
package lorroren;

public interface WebListener {

	void onFinish(String id, String data);

	void onError(WebException e);

}
