/*
 * Holds one shared g_2, created lazily under a class lock around a new b_2, and forwards each f_2
 * call unchanged to the object b() returns; the a(Context ...) setup applies only once.
 */
package com.meizu.cloud.pushsdk.d;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.meizu.cloud.pushsdk.util.MzSystemUtils;

public class g_2 extends h<f_2> implements f_2 {

	private static g_2 c;

	/**
	 * Set by the first setup call, after which both a(Context ...) overloads return at once, even
	 * when given a different path.
	 */
	private boolean d = false;

	public static g_2 c() {
		if (c == null) {
			synchronized (g_2.class) {
				if (c == null) {
					c = new g_2(new b_2());
				}
			}
		}
		return c;
	}

	public void a(Context context) {
		a(context, null);
	}

	public void a(Context context, String path) {
		if (d) {
			return;
		}
		d = true;
		// True only when the app's manifest marks it debuggable.
		a((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		if (path == null) {
			// With no path given, the default is the documents path plus "/pushSdk/" plus the
			// package name.
			path = MzSystemUtils.getDocumentsPath(context) + "/pushSdk/" + context.getPackageName();
		}
		a(path);
	}

	private g_2(f_2 logger) {
		super(logger);
	}

	@Override
	public void a(String tag, String msg) {
		b().a(tag, msg);
	}

	@Override
	public void d(String tag, String msg) {
		b().d(tag, msg);
	}

	@Override
	public void b(String tag, String msg) {
		b().b(tag, msg);
	}

	@Override
	public void c(String tag, String msg) {
		b().c(tag, msg);
	}

	@Override
	public void a(String tag, String msg, Throwable tr) {
		b().a(tag, msg, tr);
	}

	@Override
	public void a(boolean enable) {
		b().a(enable);
	}

	@Override
	public boolean a() {
		return b().a();
	}

	@Override
	public void a(String logPath) {
		b().a(logPath);
	}

	@Override
	public void b(boolean saveToFile) {
		b().b(saveToFile);
	}
}
