/*
 * Outcome listener for a request; VoiceRequestCallback calls onSuccess or onFailure with the reply
 * text or an error message.
 */
package unnamed;

public interface ResultCallback {

    void onSuccess(String result);

    void onFailure(String reason);
}
