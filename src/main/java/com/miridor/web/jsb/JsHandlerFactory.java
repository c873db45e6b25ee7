/*
 * Maps bridge method names to handler classes and builds one handler for each incoming scheme URL.
 * The static block fills the map when the class loads, so every lookup sees the full table.
 * createJsHandler reads the URL's method query parameter, creates the class by reflection through
 * its public no-arg constructor, binds the host and lets the handler parse the URL. The class also
 * keeps a static set of hosts, which callers add to and remove from around each host's lifetime,
 * and publish passes JSON to every host in that set.
 */
package com.miridor.web.jsb;

import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.miridor.web.jsb.jshandler.AssureLoginJsHandler;
import com.miridor.web.jsb.jshandler.BaseJsHandler;
import com.miridor.web.jsb.jshandler.CloseWindowJsHandler;
import com.miridor.web.jsb.jshandler.NullJsHandler;
import com.miridor.web.jsb.jshandler.OrderJsHandler;
import com.miridor.web.jsb.jshandler.PreviewImageJsHandler;
import com.miridor.web.jsb.jshandler.PublishJsHandler;
import com.miridor.web.jsb.jshandler.SaveImageJsHandler;
import com.miridor.web.jsb.jshandler.SelectCouponJsBridegHandler;
import com.miridor.web.jsb.jshandler.SetRightButtonJsHandler;
import com.miridor.web.jsb.jshandler.SetScheduleJsHandler;
import com.miridor.web.jsb.jshandler.SetTitleJsHandler;
import com.miridor.web.jsb.jshandler.SetUserJsHandler;
import com.miridor.web.jsb.jshandler.ShareJsHandler;
import com.miridor.web.jsb.jshandler.SubscribeJsHandler;
import com.miridor.web.jsb.jshandler.ToastJsHandler;
import com.miridor.web.jsb.jshandler.TransferJsHandler;
import com.miridor.web.jsb.jshandler.UnsubscribeJsHandler;

import java.util.HashMap;
import java.util.HashSet;

public class  JsHandlerFactory {
	
	/**
	 * Keyed by the method query parameter. Several names can map to one class, as with
	 * ShareJsHandler and TransferJsHandler, and that class then tells the calls apart by the
	 * method stored in its JsBean.
	 */
	private static final HashMap<String, Class<?>> METHOD_CLASS_MAP = new HashMap<String, Class<?>>();
	/**
	 * Hosts that receive publish data; being a HashSet, adding the same host twice keeps one
	 * entry.
	 */
	private static HashSet<JsHost> sJsHosts = new HashSet<JsHost>();
	
	static {
		registerJsHandlers();
	}
	
	public static void registerJsHandlers() {
		
		// base
		registerJsHandler("back", CloseWindowJsHandler.class);
		
		// account
		registerJsHandler("setUser", SetUserJsHandler.class);
		registerJsHandler("assureLogin", AssureLoginJsHandler.class);
		
		registerJsHandler("initShare", ShareJsHandler.class);
		registerJsHandler("share", ShareJsHandler.class);
		registerJsHandler("shareTo", ShareJsHandler.class);
		registerJsHandler("saveImage", SaveImageJsHandler.class);
		registerJsHandler("previewImage", PreviewImageJsHandler.class);
		
		// ui
		registerJsHandler("toast", ToastJsHandler.class);
		registerJsHandler("setRightButton", SetRightButtonJsHandler.class);
		
		//system
		registerJsHandler("addCalendarEvent", SetScheduleJsHandler.class);
		
		// event bus
		registerJsHandler("subscribe", SubscribeJsHandler.class);
		registerJsHandler("unsubscribe", UnsubscribeJsHandler.class);
		registerJsHandler("publish", PublishJsHandler.class);
		registerJsHandler("setTitle", SetTitleJsHandler.class);
		registerJsHandler("selectCoupon", SelectCouponJsBridegHandler.class);

		// order
		registerJsHandler(OrderJsHandler.PAY_ORDER, OrderJsHandler.class);

		// transfer
		registerJsHandler(TransferJsHandler.SHOW_TRANSFER_NUMBER_PICKER, TransferJsHandler.class);
		registerJsHandler(TransferJsHandler.SHOW_TRANSFER_PRICE_PICKER, TransferJsHandler.class);
		registerJsHandler(TransferJsHandler.SHOW_TRANSFER_EVENT_CATEGORY_PICKER, TransferJsHandler.class);
		registerJsHandler(TransferJsHandler.PICK_IMAGE, TransferJsHandler.class);
		registerJsHandler(TransferJsHandler.UPLOAD_IMAGE, TransferJsHandler.class);
		
	
	}
	
	/**
	 * The class must extend BaseJsHandler and have a public no-arg constructor, or createJsHandler
	 * falls back to NullJsHandler for that name.
	 */
	public static void registerJsHandler(String method, Class<?> handlerClass) {
		// an existing registration is replaced
		METHOD_CLASS_MAP.containsKey(method);
		METHOD_CLASS_MAP.put(method, handlerClass);
	}
	
	/**
	 * A name with no registration, or a missing method parameter, makes get return null; the
	 * resulting exception is caught and a NullJsHandler is used instead. The method returns null
	 * only if binding or parsing throws.
	 */
	public static JsHandler createJsHandler(JsHost jsHost, String jsScheme) {
		Uri uri = Uri.parse(jsScheme);
		String method = uri.getQueryParameter("method");
		
		BaseJsHandler jsHandler = null;
		try {
			jsHandler = (BaseJsHandler) METHOD_CLASS_MAP.get(method).getConstructor().newInstance();
		} catch (Exception e) {
			// unknown method: fall back to a handler that does nothing
			jsHandler = new NullJsHandler();
		}
		try {
			if (jsHandler != null) {
				jsHandler.setJsHost(jsHost);
				jsHandler.parseJsScheme(jsScheme);
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return jsHandler;
	}
	
	public static void removeJsHost(JsHost javascriptBridge) {
		sJsHosts.remove(javascriptBridge);
	}

	public static void addJsHost(JsHost jsHost) {
		sJsHosts.add(jsHost);
		
	}
	
	public static void publish(JSONObject data) {
		for (JsHost host:sJsHosts) {
			host.publish(data);
		}
		
	}
}
