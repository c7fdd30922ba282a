// Stand-in for the ad banner library, outside code: a plain banner reading AD on a solid colour.
// It fetches no ad; start, stop and destroy only record the state.
package jp.co.nobot.libAdMaker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class libAdMaker extends TextView {
	public String siteId;
	public String zoneId;
	public String url;
	public boolean running;
	public boolean destroyed;

	public libAdMaker(Context context) {
		super(context);
		setText("AD");
		setTextSize(24);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(0xc6, 0x28, 0x28));
		setGravity(Gravity.CENTER);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void start() {
		running = true;
	}

	public void stop() {
		running = false;
	}

	public void destroy() {
		running = false;
		destroyed = true;
	}
}
