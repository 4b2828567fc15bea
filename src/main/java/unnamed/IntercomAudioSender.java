package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.prinevel.externallibrary.jlibrtp.DataFrame;
import com.prinevel.externallibrary.jlibrtp.Participant;
import com.prinevel.externallibrary.jlibrtp.RTPAppIntf;
import com.prinevel.externallibrary.jlibrtp.RTPSession;

import java.net.DatagramSocket;
import java.util.Arrays;

/**
 * Audio sender of intercom implementation.
 */
public final class IntercomAudioSender implements RTPAppIntf, Runnable {
    /**
     * Sends raw 16-bit microphone samples unchanged. Nothing is scaled as in AudioSender.
     */
    private RTPSession session;
    private volatile boolean sending = true;
    private AudioRecord recorder;
    private int bufferSize;
    private DatagramSocket rtpSocket = null;
    private DatagramSocket rtcpSocket = null;
    private String remoteHost;
    private int remotePort;
    private int localPort;
    private String tag = "IntercomAudioSender";

    public IntercomAudioSender(final String remoteHost, final int rtpPort, final int localRtpPort) {
        Logger.create(tag, "IntercomAudioSender : init").info();
        this.remoteHost = remoteHost;
        this.remotePort = rtpPort;
        this.localPort = localRtpPort;
        bufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
    }

    public final void release() {
        // Clearing sending first ends the loop in run().
        sending = false;
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
        if (session != null) {
            session.endSession();
            session = null;
        }
        if (rtpSocket != null) {
            rtpSocket.disconnect();
            rtpSocket.close();
            rtpSocket = null;
        }
        if (rtcpSocket != null) {
            rtcpSocket.disconnect();
            rtcpSocket.close();
            rtcpSocket = null;
        }
    }

    @Override
    public final int frameSize(int payType_) {
        return 2;
    }

    @Override
    public final void receiveData(final DataFrame frame, final Participant p) {
        // Only logs the length. Received audio is not played.
        Logger.create(tag, "IntercomAudioSender : receiveData length is " + frame.getConcatenatedData().length).info();
    }

    @Override
    public final void run() {
        try {
            // Will only send, not receive, on this port
            this.rtpSocket = new DatagramSocket(localPort + 1000);
            this.rtcpSocket = new DatagramSocket(localPort + 1000 + 1);
            if (session == null) {
                session = new RTPSession(rtpSocket, rtcpSocket);
                session.RTPSessionRegister(this, null, null);
                session.payloadType(8);
                // the remote end to send to
                final Participant self = new Participant(this.remoteHost, this.remotePort, this.remotePort + 1);
                session.addParticipant(self);
                // 512 bytes hold 256 samples, about 32 ms at 8 kHz.
                byte[] builder = new byte[512];
                recorder.startRecording();
                while (sending) {
                    final int read = recorder.read(builder, 0, builder.length);
                    // Only the bytes that read returned are sent; error codes send nothing.
                    if (read > 0) {
                        session.sendData(read == builder.length ? builder : Arrays.copyOf(builder, read));
                    }
                }
            }
        } catch (Exception newSessionException) {
            // Any failure, including a socket port already in use, ends sending.
            newSessionException.printStackTrace();
        }
    }

    @Override
    public final void userEvent(int i, Participant[] participants) {
    }
}
