package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.prinevel.externallibrary.jlibrtp.DataFrame;
import com.prinevel.externallibrary.jlibrtp.Participant;
import com.prinevel.externallibrary.jlibrtp.RTPAppIntf;
import com.prinevel.externallibrary.jlibrtp.RTPSession;

import java.net.DatagramSocket;
import java.net.SocketException;

/**
 * RTP audio implementation: reception and play
 */
public final class AudioPlaybackReceiver implements RTPAppIntf, Runnable {
    private RTPSession session;
    private volatile boolean playing = true;
    private volatile AudioTrack audioTrack;
    private DatagramSocket rtpSocket = null;
    private DatagramSocket rtcpSocket = null;
    private int bufferSize;
    private Context context;
    private int streamType = AudioManager.STREAM_VOICE_CALL;
    private boolean handsFree;
    private int localPort;

    /**
     * Opens nothing. The track, sockets and session are created in run().
     */
    public AudioPlaybackReceiver(final int localPort, final Context context, final boolean handsFree) {
        Logger.create("AudioReceiver", "AudioReceiver : init").info();
        this.localPort = localPort;
        this.context = context;
        this.handsFree = handsFree;
    }

    /**
     * playing is cleared first so frames arriving during teardown skip the track that is set to
     * null below.
     */
    public final void release() {
        playing = false;
        if (null != audioTrack) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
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
    public final int frameSize(int payType_) {
        return 1;
    }

    @Override
    public final void receiveData(final DataFrame frame, final Participant p) {
        try {
            final AudioTrack track = audioTrack;
            if (playing && track != null) {
                final byte[] data = frame.getConcatenatedData();
                if (data != null && data.length != 0) {
                    track.play();
                    byte[] copied = new byte[data.length];
                    System.arraycopy(data, 0, copied, 0, data.length);
                    track.write(copied, 0, data.length);
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void run() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // true selects STREAM_MUSIC and false selects STREAM_VOICE_CALL.
        streamType = handsFree ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL;
        int maxVolume = audioManager.getStreamMaxVolume(streamType);
        audioManager.setStreamVolume(streamType, maxVolume, AudioManager.FLAG_PLAY_SOUND);
        // buffer
        bufferSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // 16-bit mono is two bytes per sample, 16000 bytes per second at 8 kHz. The buffer is ten
        // times the minimum.
        audioTrack = new AudioTrack(streamType, 8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 10, AudioTrack.MODE_STREAM);
        audioTrack.setStereoVolume(1.0F, 1.0F);
        try {
            rtpSocket = new DatagramSocket(this.localPort);
            // RTCP uses localPort + 1.
            rtcpSocket = new DatagramSocket(this.localPort + 1);
        } catch (SocketException socketException) {
            Logger.create("AudioReceiver", "AudioReceiver : RTPSession failed to obtain port /socketexception").error();
        }
        // The track exists before registration, so received frames always have a track until
        // release().
        if (session == null) {
            try {
                session = new RTPSession(rtpSocket, rtcpSocket);
                // Naively accept any input on the data socket as media
                session.naivePktReception(true);
                session.RTPSessionRegister(this, null, null);
            } catch (Exception newSessionException) {
                newSessionException.printStackTrace();
            }
        }
    }

    @Override
    public final void userEvent(int i, Participant[] participants) {
    }
}
