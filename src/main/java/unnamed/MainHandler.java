/*
 * Main-thread handler for download results. Message 2 carries the saved path and calls onSuccess;
 * message 3 calls onFailure without its exception; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MainHandler extends Handler{
	private FileDownloader3 parent;
	MainHandler(FileDownloader3 parent, Looper looper) {
		super(looper);
		this.parent = parent;
	}
	public void handleMessage(Message msg) {
		switch (msg.what) {  
		case 2:
			 Object obj =  msg.obj;
			 // A missing path or a missing callback drops the result silently.
			 if(obj!=null && parent.callback!=null){
				 parent.callback.onSuccess((String)obj);
			 }
			break;
		case 3:
			if(parent.callback!=null){
				parent.callback.onFailure();
			}
			break;
	    }  
	};
}
