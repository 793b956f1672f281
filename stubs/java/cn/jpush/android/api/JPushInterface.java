// Stand-in for the JPush client (the push service can't be had here): the alias and tags of this
// device are registered in the app's SharedPreferences "jpush".
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

	public static final String PREFS = "jpush";

	public static void setAlias(Context context, String alias, TagAliasCallback callback) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias", alias).commit();
		if (callback != null) {
			callback.gotResult(0, alias, null);
		}
	}

	public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putStringSet("tags", tags).commit();
		if (callback != null) {
			callback.gotResult(0, null, tags);
		}
	}
}
