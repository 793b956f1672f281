/*
 * Shares images and web pages to WeChat through its open SDK, from static calls. init keeps the
 * context, and create builds and registers the IWXAPI with it. So the calls must come in the order
 * init, create, then any share: create reads mContext and send uses mApi. Both share methods wrap
 * their content in a WXMediaMessage and hand it to send, which attaches the thumbnail bytes, picks
 * the scene and sends the request.
 */
package com.solmera.kaixin;

import android.content.Context;

import com.mirolia.moai.MoaiLog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Sharing to WeChat for Lua; scene "1" is the timeline, anything else a chat.
 */
public class WeChat {

	private static Context mContext = null;
	private static IWXAPI mApi = null;

	public static void init(Context context) {
		mContext = context;
	}

	public static IWXAPI create(String appId) {
		mApi = WXAPIFactory.createWXAPI(mContext, appId, true);
		mApi.registerApp(appId);
		return mApi;
	}

	public static void shareImage(String imagePath, String thumbPath, String scene) {
		WXImageObject imageObject = new WXImageObject();
		imageObject.setImagePath(imagePath);
		send("img", new WXMediaMessage(imageObject), thumbPath, scene);
	}

	public static void shareUrl(String url, String title, String description, String thumbPath, String scene) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = description;
		send("webpage", msg, thumbPath, scene);
	}

	private static void send(String type, WXMediaMessage msg, String thumbPath, String scene) {
		// A thumbnail that cannot be read only logs a warning, and the message goes out without
		// thumbData. A null thumbPath, though, makes the FileInputStream constructor throw
		// NullPointerException, which this catch does not take.
		try (FileInputStream in = new FileInputStream(thumbPath)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Copies the file in 4096-byte chunks until read returns -1 at end of file.
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			msg.thumbData = out.toByteArray();
		} catch (IOException e) {
			MoaiLog.w("WeChat thumb not read: " + thumbPath);
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction is the type tag followed by the millisecond clock, e.g. "img" followed
		// by the current millis.
		req.transaction = type + System.currentTimeMillis();
		req.message = msg;
		// Only the exact string "1" picks the timeline; "0", any other text and null all give a
		// chat session.
		req.scene = "1".equals(scene) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		// Logs the boolean that sendReq returns; if create has not run, mApi is still null here.
		MoaiLog.i("WeChat sendReq " + type + ": " + mApi.sendReq(req));
	}
}
