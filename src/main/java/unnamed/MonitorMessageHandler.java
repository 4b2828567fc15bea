/*
 * Interprets comma-separated text commands from the indoor unit and drives video monitoring
 * through the shared app state and the service's VideoLauncher. Code 0 with session data starts a
 * session only when the app is initialized and idle. Code 3 "disconnect." and code 4 "conversation
 * end." stop playback and return to idle, and any other message is ignored. Wi-Fi changes reported
 * through onConnectionResult also tear down a running session. Both entry points are synchronized,
 * so socket messages and Wi-Fi events are handled one at a time.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.prinevel.accessplatform.service.MonitorService;

public class  MonitorMessageHandler{
	
	 public final MonitorService service;
	 
	 public MonitorMessageHandler( MonitorService service) {
		this.service = service;
	}
	
	 public synchronized void onMessage(String message){
		Logger.log("MonitorService","-------- MonitorService show : selvert responsed content : "+message).write();
		// Only the first two comma fields are used; for example, "0,H;P;F;R" gives code 0 and the
		// session fields H, P, F and R.
		final String[] info = message.split(",");
		AppState states = AppState.getInstance();
		if(AppInitializer.getInstance().getInitialized() && info.length > 1 && info[0].equalsIgnoreCase("0")
		   && info[1].split(";").length > 1 && states.isIdle()){
			// Leaving idle first means a repeated code 0 is ignored until a disconnect or end
			// command restores idle.
			states.setStopped();
			String[] property = info[1].split(";");
			AppConfig.sessionHost = property[0];
			AppConfig.sessionPort = property[1];
			if(states.enabled){
				VideoLauncher watcher = MonitorService.getWatcher(service);
				watcher.service.sendBroadcast(new Intent("Finish_MonitoringActivity"));
			}else{
				// Camera URLs need exactly four fields; with only a host and a port, playback
				// starts with null URLs.
				if(property.length == 4){
					service.prefs = service.getSharedPreferences("app_properties", Context.MODE_PRIVATE);
					final SharedPreferences.Editor editor = service.prefs.edit();
					final String panoramicUrl = property[3];
					editor.putString("url_panoramic_camera", panoramicUrl);
					final String frontUrl = property[2];
					editor.putString("url_front_camera", frontUrl);
					editor.commit();
					VideoLauncher watcher = MonitorService.getWatcher(service);
					// The front URL (third field) is passed first and the panoramic URL (fourth
					// field) second, matching the keys saved above.
					watcher.play(property[2], property[3]);
				}else{
					VideoLauncher watcher = MonitorService.getWatcher(service);
					watcher.play(null, null);
				}
			}
			Logger.log("MonitorService","-------- MonitorService show : open VideoPlayActivity").send();
		}else if(info.length > 1 && info[0].equalsIgnoreCase("3") && info[1].trim().equalsIgnoreCase("disconnect.")){
			if(states.isStopped() || states.isBusy()){
				states.setIdle();
				VideoLauncher watcher = MonitorService.getWatcher(service);
				watcher.stop();
				Logger.log("MonitorService","-------- MonitorService show : 收到室内机断开连接指令,发送广播关闭 VideoPlayActivity!!").send();
			}
			Logger.log("MonitorService","-------- MonitorService show : disconnect the VideoPlayActivity!!").send();
		}else if(info.length > 1 && info[0].equalsIgnoreCase("4") && info[1].trim().equalsIgnoreCase("conversation end.")){
			if(states.isPaused() || states.isStopped()){
				VideoLauncher watcher = MonitorService.getWatcher(service);
				watcher.stop();
				Logger.log("MonitorService","-------- MonitorService show : 收到室内机挂断指令,发送广播关闭 VideoPlayActivity!!").send();
			}
			// Idle is restored even when no playback was running.
			states.setIdle();
			Logger.log("MonitorService","-------- MonitorService show : close VideoPlayActivity, conversation end!!").send();
		}
	}
	
	 public synchronized void onConnectionResult(WifiInfoHelper wifiInfo, boolean result){
		AppState states = AppState.getInstance();
		if(!states.isIdle()){
			VideoLauncher watcher = MonitorService.getWatcher(service);
			watcher.stop();
			states.setIdle();
			ToastUtil2.makeText(service.getApplicationContext(), "Message show : wifi is changed!!").show();
		}
		Logger.log("MonitorService",String.format("-------- MonitorService show : current wifi is [%s]  @@  socket connected result is [%b]",  wifiInfo.ssid, result)).send();
	}
}
