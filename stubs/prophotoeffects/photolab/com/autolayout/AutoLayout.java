/*
 * Stand-in for the outside AutoLayout library: FramePlusPicture only constructs it and uses
 * nothing of it.
 */
package prophotoeffects.photolab.com.autolayout;

import android.app.Activity;
import android.content.Context;

public class AutoLayout {
	public AutoLayout(Context context, Activity activity, boolean flag) {
	}
}
