package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.widget.Toast;

import com.prinevel.externallibrary.jlibrtp.DataFrame;
import com.prinevel.externallibrary.jlibrtp.Participant;
import com.prinevel.externallibrary.jlibrtp.RTPAppIntf;
import com.prinevel.externallibrary.jlibrtp.RTPSession;

import java.net.DatagramSocket;
import java.net.SocketException;

/**
 * RTP audio receiver: plays received data and notifies the listener when the first frame arrives.
 */
public final class CallAudioReceiver implements RTPAppIntf, Runnable {
    /**
     * Switched to STREAM_MUSIC in run() before the track is built, so the track never uses this
     * initial value.
     */
    private int streamType = AudioManager.STREAM_VOICE_CALL;
    private AudioTrack audioTrack;
    private RTPSession session;
    private DatagramSocket rtpSocket = null;
    private DatagramSocket rtcpSocket = null;
    private boolean receivedFirst = false;
    private boolean notifyPending = true;
    private AudioReceiverListener listener;
    private int localRtpPort;
    private Context context;
    private int minBufferSize;

    /**
     * Only keeps the port, context and listener. The track, sockets and session are created later,
     * in run(). autoHangup is not stored.
     */
    public CallAudioReceiver(final int rtpPort, final Context context, final boolean autoHangup, final AudioReceiverListener listener) {
        Logger.create("AudioReceiver", "audio receiver : rtp action is init").info();
        localRtpPort = rtpPort;
        this.context = context;
        new Handler();
        this.listener = listener;
        Toast.makeText(this.context, "AndioReceiver localRtpPort is:" + localRtpPort, Toast.LENGTH_LONG).show();
    }

    /**
     * The listener is cleared only when a track existed, so a release before run() keeps it.
     */
    public final void release() {
        if (null != audioTrack) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
            listener = null;
        }
        if (null != session) {
            session.endSession();
            session = null;
        }
        if (rtpSocket != null) {
            rtpSocket.close();
            rtpSocket = null;
        }
        if (rtcpSocket != null) {
            rtcpSocket.close();
            rtcpSocket = null;
        }
    }

    @Override
    public final void userEvent(int i, Participant[] participants_) {
    }

    public final synchronized void notifyStatus(String status_) {
    }

    @Override
    public final int frameSize(int payType_) {
        // Frames of one packet each.
        return 1;
    }

    @Override
    public final void receiveData(DataFrame frame, Participant participant) {
        try {
            final byte[] data = frame.getConcatenatedData();
            if ((null != data) && (data.length != 0)) {
                receivedFirst = true;
                final byte[] copied = new byte[data.length];
                System.arraycopy(data, 0, copied, 0, data.length);
                if (null != audioTrack) {
                    audioTrack.play();
                    audioTrack.write(copied, 0, data.length);
                }
                // notifyPending limits the callback to the first non-empty frame. receivedFirst is
                // always true at this point.
                if (notifyPending && null != listener) {
                    listener.onAudioReady(receivedFirst);
                    notifyPending = false;
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void run() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // force the loudspeaker on
        audioManager.setSpeakerphoneOn(true);
        streamType = AudioManager.STREAM_MUSIC;
        Logger.create("AudioReceiver", "audio receiver : rtp action is loading").info();
        // Integer math, e.g. a maximum of 15 gives 10.
        int maxVolume = audioManager.getStreamMaxVolume(streamType) * 2 / 3; // two thirds of the maximum volume
        audioManager.setStreamVolume(streamType, maxVolume, AudioManager.FLAG_PLAY_SOUND);
        // buffer
        minBufferSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_8BIT);
        // 8 kHz 8-bit mono is one byte per sample, 8000 bytes per second. The buffer is ten times
        // the minimum.
        audioTrack = new AudioTrack(streamType, 8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_8BIT, minBufferSize * 10, AudioTrack.MODE_STREAM);
        audioTrack.setStereoVolume(1.0F, 1.0F);
        try {
            rtpSocket = new DatagramSocket(localRtpPort);
            // RTCP uses the port just above RTP.
            rtcpSocket = new DatagramSocket(localRtpPort + 1);
        } catch (SocketException socketException) {
            // release() closes a socket opened before the failure.
            Logger.create("AudioReceiver", "audio receiver : RTPSession failed to obtain port / socketException error").error();
            return;
        }
        // A second run() call reuses the existing session.
        if (null == session) {
            try {
                session = new RTPSession(rtpSocket, rtcpSocket);
                session.naivePktReception(true);
                session.RTPSessionRegister(this, null, null);
            } catch (Exception newSessionException) {
                newSessionException.printStackTrace();
            }
        }
    }
}
