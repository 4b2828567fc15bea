/*
 * Turns socket results into ResultCallback calls: a reply equal to expectedResult counts as
 * success, and any other reply or an error counts as failure.
 */
package unnamed;

final class VoiceRequestCallback implements SocketListener {
	private VoiceRequest request;

	VoiceRequestCallback(VoiceRequest request) {
		this.request = request;
	}

	@Override
	public final void onReceive(String response) {
		// expectedResult must be non-null here, or this throws NullPointerException.
		if(this.request.expectedResult.equals(response)) {
			this.request.callback.onSuccess(response);
		} else {
			this.request.callback.onFailure(response);
		}

	}

	@Override
	public final void onError(Throwable error) {
		// The failure reason is the error's message, which may be null.
		this.request.callback.onFailure(error.getMessage());
	}
}
