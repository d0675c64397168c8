/*
 * Translates the app's string-resource event ids into Firebase Analytics events: event() picks a
 * Firebase event name and builds a Bundle of parameters for each known id, then logs it.
 * Parameters come either from a generic copy of the argument map through paramsFromMap, or from
 * explicit per-key extraction after validateArgs checks the required keys, with prices parsed from
 * strings to doubles. init() must run before event(), because it creates the FirebaseAnalytics
 * instance and performs the Dagger injection from which event() reads checkPushStatusUseCase.
 * Every call to event() also refreshes user properties such as last access and push status. Some
 * cases log an event and then fall through, so one call logs two events.
 */
package com.landeto.bkie.tracking;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;

import com.landeto.bkie.R;
import com.landeto.bkie.connection.AppController;
import com.zalneto.domain.models.ProductDetail;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class FirebaseTracker extends BkieTracker {

	/**
	 * Created in init() and null until then, so event() needs init() to have run first; every call
	 * dereferences it before the switch.
	 */
	private FirebaseAnalytics mFirebaseAnalytics;

	@Override
	public void init(Application app) {
		// The Application is used for the analytics instance, and it must also be an
		// AppController, because the next line casts it to reach the use-case component.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(app);
		// Builds a component whose only dependency is the app's UseCaseComponent and injects this
		// tracker through the BkieTracker type, from which event() reads checkPushStatusUseCase.
		DaggerTrackerServiceComponent.builder().useCaseComponent(((AppController)app).getUseCaseComponent()).build().inject(this);
	}

	/**
	 * Maps eventId to a Firebase event name and a parameter Bundle. args is null when the caller
	 * passed no arguments; paramsFromMap tolerates that, but cases that call args.get need a map.
	 * The context resolves the id to a readable name for validateArgs and, in remove_from_cart,
	 * supplies the currency.
	 */
	@Override
	public void event(@StringRes int eventId, Context context, Map<String, Object> args) {

		@StringRes
		int idEvent = eventId;
		// Stays null when no case matches, which makes the final logEvent step a no-op.
		String event = null;
		// One Bundle shared by all cases; in a fall-through the later case keeps adding to, and
		// overwriting keys in, the Bundle built by the earlier one.
		Bundle params = new Bundle();

		// Eight-digit year, month, day string in the default locale and time zone; reused for
		// sign_up_date and last_purchase_date below.
		String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// Set on every call, before the switch, so even unmatched event ids update the last access
		// property.
		mFirebaseAnalytics.setUserProperty("last_access", date);

		// The push status property is set from each value the use case emits, converted with
		// toString.
		checkPushStatusUseCase.execute().subscribe(active -> {
			String pushStatus = active.toString();
			mFirebaseAnalytics.setUserProperty("push_active", pushStatus);
		});

		// Cases come in two shapes: generic ones copy every argument through paramsFromMap, and
		// typed ones call validateArgs for the required keys and then put each value with an
		// explicit type, often under a FirebaseAnalytics.Param key.
		switch(idEvent) {

			case R.string.event_screen_filters:
				paramsFromMap(args, params);
				event = "open_filter_screen";
				break;

			case R.string.event_tutorial_begin:
				paramsFromMap(args, params);
				event = "tutorial_begin";
				break;

			case R.string.event_tutorial_complete:
				paramsFromMap(args, params);
				event = "tutorial_complete";
				break;

			case R.string.event_upload_product_continue_from_basic:
				// The readable event name resolved from the resource id is passed to validateArgs
				// together with the keys this event requires, here only country_code, before the
				// map is copied.
				validateArgs(context.getString(eventId), args, "country_code");
				paramsFromMap(args, params);
				event = "upload_product_continue";
				break;

			case R.string.event_upload_product_exit_upload:
				paramsFromMap(args, params);
				event = "upload_product_exit_upload";
				break;

			case R.string.event_received_push_notification:
				validateArgs(context.getString(eventId), args, "campaign_id");
				paramsFromMap(args, params);
				event = "push_notification_received";
				break;

			case R.string.event_opened_push_notification:
				validateArgs(context.getString(eventId), args, "source", "type");
				paramsFromMap(args, params);
				event = "push_notification_opened";
				break;

			case R.string.event_banner_home_click:
				paramsFromMap(args, params);
				event = "click_banner_home";
				break;

			case R.string.event_comments_container_click:
				paramsFromMap(args, params);
				event = "click_comments_section";
				break;

			case R.string.event_me_gusta:
				paramsFromMap(args, params);
				event = "like_app";
				break;

			case R.string.event_no_me_gusta:
				paramsFromMap(args, params);
				event = "not_like_app";
				break;

			case R.string.event_quiero_hacer_una_valoracion:
				paramsFromMap(args, params);
				event = "rate_app";
				break;

			case R.string.event_valorar_mas_tarde:
				paramsFromMap(args, params);
				event = "rate_app_later";
				break;

			case R.string.event_no_valorar:
				paramsFromMap(args, params);
				event = "not_rate_app";
				break;

			case R.string.event_login_facebook:
				paramsFromMap(args, params);
				// Put after paramsFromMap, so a method key in args is replaced by the fixed value;
				// the two login ids share the event name login and differ only in this parameter.
				params.putString("method", "facebook");
				event = "login";
				break;

			case R.string.event_login:
				paramsFromMap(args, params);
				params.putString("method", "regular");
				event = "login";
				break;

			case R.string.event_registro:
				// Both sign-up cases record the current date as a user property in addition to
				// logging the sign_up event.
				mFirebaseAnalytics.setUserProperty("sign_up_date", date);
				paramsFromMap(args, params);
				params.putString("method", "regular");
				event = "sign_up";
				break;

			case R.string.event_registro_facebook:
				mFirebaseAnalytics.setUserProperty("sign_up_date", date);
				paramsFromMap(args, params);
				params.putString("method", "facebook");
				event = "sign_up";
				break;

			case R.string.event_view_profile:
				paramsFromMap(args, params);
				event = "view_profile";
				break;

			case R.string.event_view_cart:
				paramsFromMap(args, params);
				event = "view_cart";
				break;

			case R.string.event_profile_edited:
				paramsFromMap(args, params);
				event = "update_profile";
				break;

			case R.string.event_collection_detail:
				paramsFromMap(args, params);
				event = "collection_detail";
				break;

			case R.string.event_close_chat_collection:
				paramsFromMap(args, params);
				event = "close_products_chat";
				break;

			case R.string.event_edit_price_intention:
				paramsFromMap(args, params);
				event = "edit_price_intention";
				break;

			case R.string.event_intention_upload_product:
				paramsFromMap(args, params);
				event = "upload_product_intention";
				break;

			case R.string.event_subir_producto:

				// Required keys are checked before the casts below; price must be a String holding
				// a decimal number, since it is cast to String and parsed with Double.parseDouble,
				// e.g. "12.5" becomes 12.5.
				validateArgs(context.getString(eventId), args, "category", "price", "ad_type");
				params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY,
						(String) args.get("category"));
				params.putDouble(FirebaseAnalytics.Param.PRICE,
						Double.parseDouble((String) args.get("price")));
				params.putString("ad_type", (String) args.get("ad_type"));
				event = "upload_product";
				break;

			case R.string.event_back_info_upload_product:
				paramsFromMap(args, params);
				event = "back_info_upload_product";
				break;

			case R.string.event_ver_producto:
				validateArgs(context.getString(eventId), args, "price", "currency", "id_product", "category");
				params.putDouble(FirebaseAnalytics.Param.PRICE,
						Double.parseDouble((String) args.get("price")));
				params.putString(FirebaseAnalytics.Param.CURRENCY,
						(String) args.get("currency"));
				params.putString(FirebaseAnalytics.Param.ITEM_ID,
						(String) args.get("id_product"));
				params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY,
						(String) args.get("category"));
				// ad_type and from are not in the required list, so they are cast and put as
				// given, possibly null.
				params.putString("ad_type", (String) args.get("ad_type"));
				params.putString("from", (String) args.get("from"));
				event = "view_product";
				break;

			case R.string.event_hacer_oferta:
				validateArgs(context.getString(eventId), args, "price", "id_product", "type", "ad_type");
				params.putDouble(FirebaseAnalytics.Param.PRICE,
						Double.parseDouble((String) args.get("price")));
				params.putString(FirebaseAnalytics.Param.ITEM_ID,
						(String) args.get("id_product"));
				params.putString("type", (String) args.get("type"));
				params.putString("ad_type", (String) args.get("ad_type"));
				event = "present_offer";
				break;

			case R.string.event_compartir_producto:
				validateArgs(context.getString(eventId), args, "after_upload", "share_method", "owner", "id_product");
				params.putString("after_upload", (String) args.get("after_upload"));
				params.putString("owner", (String) args.get("owner"));
				params.putString(FirebaseAnalytics.Param.ITEM_ID, (String) args.get("id_product"));
				// The standard share event carries the share method in the content type parameter;
				// after_upload and owner are sent as custom string keys.
				params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, (String) args.get("share_method"));
				event = FirebaseAnalytics.Event.SHARE;
				break;

			case R.string.event_marcar_como_vendido:

				validateArgs(context.getString(eventId), args, "category", "price", "more_info", "id_product");
				params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY,
						(String) args.get("category"));
				params.putDouble(FirebaseAnalytics.Param.PRICE,
						Double.parseDouble((String) args.get("price")));
				params.putString(FirebaseAnalytics.Param.ITEM_ID,
						(String) args.get("id_product"));

				// more_info must be a List of ProductMoreInfo; the unchecked cast is only verified
				// as each element is read in the loop.
				List<ProductDetail.ProductMoreInfo> moreInfoList =
						(List<ProductDetail.ProductMoreInfo>) args.get("more_info");

				for (ProductDetail.ProductMoreInfo item : moreInfoList) {
					// Each entry adds one parameter whose key is the item title and whose value is
					// its value title, so two entries with the same title keep only the last
					// value.
					params.putString(item.getTitle(), item.getValueTitle());
				}

				event = "mark_as_sold";
				break;

			case R.string.event_marcar_como_favorito:
				validateArgs(context.getString(eventId), args, "category", "price", "id_product");
				params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY,
						(String) args.get("category"));
				params.putDouble(FirebaseAnalytics.Param.PRICE,
						Double.parseDouble((String) args.get("price")));
				params.putString(FirebaseAnalytics.Param.ITEM_ID,
						(String) args.get("id_product"));
				event = "mark_as_favorite";
				break;

			case R.string.event_intention_apply_promo_code:
				paramsFromMap(args, params);
				event = "intention_apply_promo_code";
				break;

			case R.string.event_intention_save_card:
				paramsFromMap(args, params);
				event = "intention_save_tdc";
				break;

			case R.string.event_intention_to_mark_as_sold:
				paramsFromMap(args, params);
				event = "mark_as_sold_intention";
				break;

			case R.string.event_apply_filters:
				paramsFromMap(args, params);
				event = "apply_filters";
				break;

			case R.string.event_apply_promo_code:
				paramsFromMap(args, params);
				event = "apply_promo_code";
				break;

			case R.string.event_reactivate_expired_product:

				validateArgs(context.getString(eventId), args, "category", "price", "id_product");
				params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY,
						(String) args.get("category"));
				params.putDouble(FirebaseAnalytics.Param.PRICE,
						Double.parseDouble((String) args.get("price")));
				params.putString(FirebaseAnalytics.Param.ITEM_ID,
						(String) args.get("id_product"));
				event = "reactivate_expired_product";
				break;

			case R.string.event_upgrade_product_to_pro:
				validateArgs(context.getString(eventId), args, "category", "id_product", "ad_type");
				params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY,
						(String) args.get("category"));
				params.putString(FirebaseAnalytics.Param.ITEM_ID,
						(String) args.get("id_product"));
				params.putString("ad_type", (String) args.get("ad_type"));
				event = "upgrade_product_to_pro";
				break;

			case R.string.event_comment_successfully_added:
				paramsFromMap(args, params);
				event = "add_comment";
				break;

			case R.string.event_product_detail_pro_buy_clicked:
				paramsFromMap(args, params);
				event = "product_detail_pro_buy_clicked";
				// This event is logged here and control then falls into the add-to-cart cases, so
				// the one call also logs add_to_cart using the same Bundle object, to which the
				// price and item keys are then added.
				mFirebaseAnalytics.logEvent(event, params);
				// falls through: also tracked as add to cart

			case R.string.event_product_add_to_cart:
			case R.string.event_shop_add_to_cart:
				// eventId is still the original id, so validateArgs reports whichever of the three
				// events was requested; title is read without being required.
				validateArgs(context.getString(eventId), args, "price", "currency", "id_product", "store", "origin");
				params.putDouble(FirebaseAnalytics.Param.PRICE,
						Double.parseDouble((String) args.get("price")));
				params.putString(FirebaseAnalytics.Param.CURRENCY,
						(String) args.get("currency"));
				params.putString(FirebaseAnalytics.Param.ITEM_NAME,
						(String) args.get("title"));
				params.putString(FirebaseAnalytics.Param.ITEM_ID,
						(String) args.get("id_product"));
				params.putString("store", (String) args.get("store"));
				params.putString("origin", (String) args.get("origin"));

				// Optional keys: id_cart is sent under the name cart_id, and category is added
				// only when present.
				if(args.get("id_cart") != null) {
					params.putString("cart_id", (String) args.get("id_cart"));
				}

				if(args.get("category") != null) {
					params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY,
							(String) args.get("category"));
				}

				event = FirebaseAnalytics.Event.ADD_TO_CART;
				break;

			case R.string.event_shop_launch:
				paramsFromMap(args, params);
				event = "shop";
				break;

			case R.string.event_shop_detail:
				validateArgs(context.getString(eventId), args, "price", "currency", "title", "id_product");
				params.putDouble(FirebaseAnalytics.Param.PRICE,
						Double.parseDouble((String) args.get("price")));
				params.putString(FirebaseAnalytics.Param.CURRENCY,
						(String) args.get("currency"));
				params.putString(FirebaseAnalytics.Param.ITEM_NAME,
						(String) args.get("title"));
				params.putString(FirebaseAnalytics.Param.ITEM_ID,
						(String) args.get("id_product"));
				event = "shop_product_detail";
				break;

			case R.string.event_shop_buyer_info:
				paramsFromMap(args, params);
				event = "shop_user_info";
				break;

			case R.string.event_shop_summary:
				// This event reads item_id, unlike the product cases that use id_product;
				// num_items and payment_info_available are sent as strings.
				validateArgs(context.getString(eventId), args, "price", "item_id", "num_items", "payment_info_available", "store", "title", "currency");
				params.putString(FirebaseAnalytics.Param.CURRENCY,
						(String) args.get("currency"));
				params.putDouble(FirebaseAnalytics.Param.PRICE,
						Double.parseDouble((String) args.get("price")));
				params.putString("num_items",
						(String) args.get("num_items"));
				params.putString("payment_info_available",
						(String) args.get("payment_info_available"));
				params.putString(FirebaseAnalytics.Param.ITEM_ID,
						(String) args.get("item_id"));
				params.putString(FirebaseAnalytics.Param.ITEM_NAME,
						(String) args.get("title"));
				event = "shop_summary";
				break;

			case R.string.event_shop_payment_method_save:
				paramsFromMap(args, params);
				// Set after paramsFromMap, so the fixed store value wins over any store entry in
				// args.
				params.putString("store", "shop");
				event = "add_payment_info";
				break;

			case R.string.event_successful_payment:
				// Records the purchase date as a user property before building the Bundle.
				mFirebaseAnalytics.setUserProperty("last_purchase_date", date);

				// Missing promo_code and discount are sent as empty strings rather than omitted.
				String promo_code = "";
				if (args.get("promo_code") != null) {
					promo_code = (String) args.get("promo_code");
				}

				String discount = "";
				if (args.get("discount") != null) {
					discount = (String) args.get("discount");
				}
				validateArgs(context.getString(eventId), args, "price", "currency", "item_id");
				params.putString("discount", discount);
				params.putString(FirebaseAnalytics.Param.COUPON, promo_code);
				params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, (String) args.get("type"));
				params.putString(FirebaseAnalytics.Param.QUANTITY, (String) args.get("num_items"));
				params.putString(FirebaseAnalytics.Param.ITEM_ID, (String) args.get("item_id"));
				params.putDouble(FirebaseAnalytics.Param.PRICE,
						Double.parseDouble((String) args.get("price")));
				params.putString(FirebaseAnalytics.Param.CURRENCY, (String) args.get("currency"));
				event = "buy_product_successful_payment";
				// Logged here, then control falls into the order case and ecommerce_purchase
				// follows from the same Bundle, so the validateArgs call there also requires the
				// campaign and store keys on this path.
				mFirebaseAnalytics.logEvent(event, params);
				// falls through: also tracked as an ecommerce purchase

			case R.string.event_shop_order_successfully:
				validateArgs(context.getString(eventId), args, "price", "currency", "item_id",
						"num_items", "campaign_id", "campaign_source",
						"campaign_time", "store");
				params.putString("campaign_source",
						(String) args.get("campaign_source"));
				params.putString("campaign_time",
						(String)args.get("campaign_time"));
				params.putString("campaign_id",
						(String) args.get("campaign_id"));
				params.putString(FirebaseAnalytics.Param.ITEM_ID,
						(String) args.get("item_id"));
				params.putString("store", (String) args.get("store"));
				params.putString(FirebaseAnalytics.Param.CONTENT_TYPE,
						(String) args.get("type"));
				params.putString(FirebaseAnalytics.Param.QUANTITY,
						(String) args.get("num_items"));
				// Re-puts keys already set on the successful payment path; read from the same
				// args, their values are unchanged.
				params.putDouble(FirebaseAnalytics.Param.PRICE,
						Double.parseDouble((String) args.get("price")));
				params.putString(FirebaseAnalytics.Param.CURRENCY,
						(String) args.get("currency"));
				event = "ecommerce_purchase";
				break;

			case R.string.event_marketplace_summary:
				validateArgs(context.getString(eventId), args, "store", "item_id", "title", "price");
				params.putString(FirebaseAnalytics.Param.ITEM_ID,(String) args.get("item_id"));
				params.putString(FirebaseAnalytics.Param.ITEM_NAME,(String) args.get("title"));
				// No event name is set here; control falls into the checkout case, which adds
				// store and logs begin_checkout together with these item fields.
				params.putDouble(FirebaseAnalytics.Param.PRICE,
						Double.parseDouble((String) args.get("price")));
				// falls through: tracked as begin checkout

			case R.string.event_shop_begin_checkout:
				// Checked for both entries into this case, the direct one and the fall-through
				// from the marketplace summary.
				validateArgs(context.getString(eventId), args, "store");
				params.putString("store", (String) args.get("store"));
				event = FirebaseAnalytics.Event.BEGIN_CHECKOUT;
				break;

			case R.string.event_product_detail_pro_delivery_feature_clicked:
				paramsFromMap(args, params);
				event = "product_detail_delivery_clicked";
				break;

			case R.string.event_product_detail_pro_refund_feature_clicked:
				paramsFromMap(args, params);
				event = "product_detail_refund_clicked";
				break;

			case R.string.event_product_detail_pro_safe_payment_feature_clicked:
				paramsFromMap(args, params);
				event = "product_detail_payment_clicked";
				break;

			case R.string.event_purchase_summary_card_clicked:
				paramsFromMap(args, params);
				event = "purchase_summary_card_clicked";
				break;

			case R.string.event_member_get_member:
				paramsFromMap(args, params);
				event = "load_mgm_screen";
				break;

			case R.string.event_member_get_member_click:
				paramsFromMap(args, params);
				event = "click_share_button_mgm";
				break;

			case R.string.event_show_saved_search_result:
				paramsFromMap(args, params);
				event = "click_show_saved_search";
				break;

			case R.string.event_rename_saved_search:
				paramsFromMap(args, params);
				event = "rename_saved_search";
				break;

			case R.string.event_activate_saved_search_alert:
				paramsFromMap(args, params);
				event = "status_alert_saved_searches";
				break;

			case R.string.event_save_search:
				paramsFromMap(args, params);
				event = "click_save_search";
				break;

			case R.string.event_card_input_details_save_clicked:
				paramsFromMap(args, params);
				event = "card_save_clicked";
				break;

			case R.string.event_bank_account_input_details_save_clicked:
				paramsFromMap(args, params);
				event = "bank_account_save_clicked";
				break;

			case R.string.event_save_seller_info:
				paramsFromMap(args, params);
				// This and the other add_payment_info cases share one event name and differ only
				// by type and store, which are put after paramsFromMap so they override args.
				params.putString("type", "owner");
				params.putString("store", "marketplace");
				event = "add_payment_info";
				break;

			case R.string.event_save_buyer_info:
				paramsFromMap(args, params);
				params.putString("type", "buyer");
				params.putString("store", "marketplace");
				event = "add_payment_info";
				break;

			case R.string.event_purchase_summary_pay_clicked:
				paramsFromMap(args, params);
				event = "purchase_summary_pay_clicked";
				break;

			case R.string.event_upload_product_info_basic_clicked:
				paramsFromMap(args, params);
				event = "upload_info_basic_clicked";
				break;

			case R.string.event_upload_product_info_pro_clicked:
				paramsFromMap(args, params);
				event = "upload_product_info_pro_clicked";
				break;

			case R.string.event_save_settings_user_info:
				paramsFromMap(args, params);
				params.putString("type", "settings");
				params.putString("store", "marketplace");
				event = "add_payment_info";
				break;

			case R.string.event_profile_verify_phone_clicked:
				paramsFromMap(args, params);
				event = "profile_verify_phone_clicked";
				break;

			case R.string.event_profile_verify_fb_clicked:
				paramsFromMap(args, params);
				event = "profile_verify_fb_clicked";
				break;

			case R.string.event_profile_verify_mail_clicked:
				paramsFromMap(args, params);
				event = "profile_verify_mail_clicked";
				break;

			case R.string.event_remove_from_cart:

				String currency = "";

				// Currency comes from a string resource, not from args, and is left empty when no
				// context is given.
				if(context != null) {
					currency = context.getString(R.string.currency);
				}

				paramsFromMap(args, params);
				// Quantity is always the string "1" for this event; price and id_product are read
				// directly from args after the generic copy.
				params.putString("quantity", "1");
				params.putDouble(FirebaseAnalytics.Param.PRICE,
						Double.parseDouble((String) args.get("price")));
				params.putString(FirebaseAnalytics.Param.CURRENCY, currency);
				params.putString(FirebaseAnalytics.Param.ITEM_ID,
						(String) args.get("id_product"));
				event = "remove_from_cart";
				break;

			case R.string.event_shop_delete_to_cart:
				paramsFromMap(args, params);
				event = "shop_delete_to_cart";
				break;
		}

		// Fall-through cases that already logged their first event arrive here with the second
		// event name.
		if(event != null) {
			mFirebaseAnalytics.logEvent(event, params);
		}
	}

	/**
	 * Screen calls and both error overloads end in empty bodies, so this tracker sends Firebase
	 * only what event() logs.
	 */
	@Override
	public void screen(@StringRes int eventId, Context context, Map<String, Object> args) {

	}

	@Override
	public void error(String messageToLog, String err, Object... args) {

	}

	@Override
	public void error(Throwable throwable) {

	}

	//region PRIVATE METHODS

	private void paramsFromMap(Map<String, Object> args, Bundle params) {
		// A null map, which TrackManager passes when an event has no arguments, leaves the Bundle
		// unchanged.
		if (args == null)
			return;

		for (String key : args.keySet()) {
			Object value = args.get(key);
			// Null values are skipped, so they never become keys in the Bundle.
			if (value == null) {
				continue;
			}
			// Keys are lower-cased with spaces turned into underscores, e.g. "Country Code"
			// becomes country_code, so two keys differing only in case or spaces collide and one
			// overwrites the other.
			String tmpKey = key.toLowerCase().replace(" ", "_");

			// Checks run in this order, so an Integer is stored as an int, while a Long, matched
			// by no numeric test, is stored as a Serializable.
			if (value instanceof Boolean) {
				params.putBoolean(tmpKey, (Boolean) value);
			} else if (value instanceof Integer) {
				params.putInt(tmpKey, (Integer) value);
			} else if (value instanceof Float) {
				params.putFloat(tmpKey, (Float) value);
			} else if (value instanceof Double) {
				params.putDouble(tmpKey, (Double) value);
			} else if (value instanceof String) {
				params.putString(tmpKey, (String) value);
			} else if (value instanceof Serializable) {
				params.putSerializable(tmpKey, (Serializable) value);
			} else {
				// Values that are not Serializable are sent as their toString text.
				params.putString(tmpKey, value.toString());
			}
		}
	}
	//endregion
}
