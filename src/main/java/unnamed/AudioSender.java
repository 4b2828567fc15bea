package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.prinevel.externallibrary.jlibrtp.DataFrame;
import com.prinevel.externallibrary.jlibrtp.Participant;
import com.prinevel.externallibrary.jlibrtp.RTPAppIntf;
import com.prinevel.externallibrary.jlibrtp.RTPSession;

import java.net.DatagramSocket;

/**
 * Records 8 kHz 16-bit mono microphone audio at one sixth of its amplitude and sends it over RTP
 * to one remote host.
 */
public final class AudioSender implements RTPAppIntf, Runnable {
    private AudioRecord recorder;
    private volatile boolean running;
    private ShortByteConverter encoder;
    private RTPSession session;
    private DatagramSocket rtpSocket = null;
    private DatagramSocket rtcpSocket = null;
    private int bufferSize;
    private boolean firstPacket;
    private String remoteHost;
    private int remotePort;

    public AudioSender(final String remoteHost, final int remotePort) {
        super();
        running = true;
        new Object();
        rtpSocket = null;
        rtcpSocket = null;
        firstPacket = true;
        Logger.create("AudioSender", "audiosender : init").info();
        this.remoteHost = remoteHost;
        this.remotePort = remotePort;
        bufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        encoder = new ShortByteConverter();
    }

    /**
     * Clearing running first ends the send loop in run().
     */
    public final void release() {
        running = false;
        if (null != recorder) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
        if (null != session) {
            session.endSession();
            session = null;
        }
        if (null != rtpSocket) {
            rtpSocket.disconnect();
            rtpSocket.close();
            rtpSocket = null;
        }
        if (null != rtcpSocket) {
            rtcpSocket.disconnect();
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
        return 2;
    }

    @Override
    public final void receiveData(DataFrame frame, Participant p) {
    }

    @Override
    public final void run() {
        try {
            // Will only send, not receive, on this port
            rtpSocket = new DatagramSocket(AppConfig.port + 1000);
            rtcpSocket = new DatagramSocket(AppConfig.port + 1000 + 1);
            if (null == session) {
                session = new RTPSession(rtpSocket, rtcpSocket);
                session.RTPSessionRegister(this, null, null);
                session.payloadType(8);
                // the remote end to send to
                final Participant self = new Participant(this.remoteHost, this.remotePort, this.remotePort + 1);
                session.addParticipant(self);
                // 512 bytes hold 256 16-bit samples, about 32 ms at 8 kHz.
                byte[] builder = new byte[512];
                recorder.startRecording();
                int readed = -1;
                short[] n;
                while (AudioSender.this.running) {
                    readed = recorder.read(builder, 0, builder.length);
                    // builder.length is always 512. So the first pass is sent even if read returns
                    // nothing, and later passes only when read returned data.
                    if (this.firstPacket || builder.length != 0 && readed > 0) {
                        n = encoder.toShorts(builder);
                        int i = 0;
                        // lower the volume of the samples
                        while (i < n.length) {
                            // Integer division truncates toward zero, e.g. 12000 becomes 2000 and
                            // -7 becomes -1.
                            n[i] /= 6;
                            ++i;
                        }
                        this.firstPacket = false;
                        session.sendData(encoder.toBytes(n));
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a socket port already in use, ends sending.
            e.printStackTrace();
        }
    }
}
