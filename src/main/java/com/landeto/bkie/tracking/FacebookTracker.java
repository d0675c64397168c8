/*
 * Sends app analytics to the Facebook App Events SDK by turning a string-resource event ID and a
 * loosely typed parameter map into SDK logging calls. init must run before any event so the SDK is
 * initialized and the app activated. For each known event ID, event checks required keys with
 * validateArgs, copies selected values into a Bundle, and logs either a standard SDK event, a
 * purchase, or the event's own resource name. Any other ID is logged under its resource string
 * with every parameter converted by paramsFromMap. Prices and counts arrive as Strings and are
 * parsed here; the error and screen hooks log nothing.
 */
package com.landeto.bkie.tracking;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;

import com.landeto.bkie.R;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;

public class FacebookTracker extends BkieTracker
{
	@Override
	public void init( Application application )
	{
		// The SDK is initialized first because activateApp logs the app activation through it.
		FacebookSdk.sdkInitialize( application );
		AppEventsLogger.activateApp( application );
	}

	@Override
	public void error( String tag, String error, Object... params )
	{

	}

	@Override
	public void error( Throwable e )
	{

	}

	@Override
	public void event( @StringRes int event, Context context, Map<String, Object> params )
	{
		// One Bundle serves the whole switch; cases that fall through fill it only in the case
		// they land in, since their own extra log uses a separate bundle from paramsFromMap.
		Bundle bundle = new Bundle();

		switch( event )
		{
			case R.string.event_successful_payment:
				// Falls through: the purchase is logged as well
				AppEventsLogger.newLogger( context ).logEvent( context.getString( event ), paramsFromMap( params ) );
			case R.string.event_shop_order_successfully:
				// Missing promo_code or discount become empty strings, so the purchase bundle
				// always carries both keys.
				String promoCode = params.get( "promo_code" ) != null ? ( String ) params.get( "promo_code" ) : "";
				String discount = params.get( "discount" ) != null ? ( String ) params.get( "discount" ) : "";

				validateArgs( context.getString( event ), params, "price", "currency", "item_id", "store" );

				bundle.putString( "promo_code", promoCode );
				bundle.putString( "discount", discount );
				bundle.putString( "store", ( String ) params.get( "store" ) );
				bundle.putString( "item_id", ( String ) params.get( "item_id" ) );
				bundle.putString( AppEventsConstants.EVENT_PARAM_CURRENCY, ( String ) params.get( "currency" ) );
				// num_items and type are not in the validated list, so these two entries may be
				// put as null.
				bundle.putString( AppEventsConstants.EVENT_PARAM_NUM_ITEMS, ( String ) params.get( "num_items" ) );
				bundle.putString( AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, ( String ) params.get( "type" ) );
				bundle.putString( AppEventsConstants.EVENT_PARAM_CONTENT_ID, ( String ) params.get( "item_id" ) );

				// The price string is parsed through a double, so "12.50" becomes 12.5, and
				// non-numeric text throws NumberFormatException. Currency.getInstance needs an ISO
				// 4217 code such as "EUR" and throws IllegalArgumentException otherwise.
				AppEventsLogger.newLogger( context ).logPurchase(
						BigDecimal.valueOf( Double.valueOf( ( String ) params.get( "price" ) ) ),
						Currency.getInstance( ( String ) params.get( "currency" ) ),
						bundle );
				break;

			// The pro buy click shares the add-to-cart path, so it is logged under its own name
			// and again as the standard added-to-cart event.
			case R.string.event_product_detail_pro_buy_clicked:
			case R.string.event_product_add_to_cart:
				// Falls through: the add-to-cart event is logged as well
				AppEventsLogger.newLogger( context ).logEvent( context.getString( event ), paramsFromMap( params ) );
			// Only the shop variant skips the custom-named log and goes straight to the standard
			// event.
			case R.string.event_shop_add_to_cart:

				validateArgs( context.getString( event ), params, "price", "currency", "id_product", "store", "origin" );

				bundle.putString( AppEventsConstants.EVENT_PARAM_CURRENCY, ( String ) params.get( "currency" ) );
				bundle.putString( AppEventsConstants.EVENT_PARAM_CONTENT_ID, ( String ) params.get( "id_product" ) );
				bundle.putString( AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product" );

				// The cart ID and category are optional and are added only when present.
				if ( params.get( "id_cart" ) != null )
				{
					bundle.putString( "fb_cart_id", ( String ) params.get( "id_cart" ) );
				}
				if ( params.get( "category" ) != null )
				{
					bundle.putString( AppEventsConstants.EVENT_PARAM_DESCRIPTION, ( String ) params.get( "category" ) );
				}

				// The parsed price is passed as the value to sum, so totals can be aggregated
				// across events.
				AppEventsLogger.newLogger( context ).logEvent( AppEventsConstants.EVENT_NAME_ADDED_TO_CART,
						Double.valueOf( ( String ) params.get( "price" ) ), bundle );
				break;

			case R.string.event_shop_payment_method_save:
				validateArgs( context.getString( event ), params, "result" );

				bundle.putString( "store", "shop" );
				// The save result is stored under a key equal to the added-payment-info event
				// name, alongside a fixed store value.
				bundle.putString( AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, ( String ) params.get( "result" ) );
				AppEventsLogger.newLogger( context ).logEvent( AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, bundle );
				break;

			// Facebook sign-ups are logged under the regular registration name and told apart only
			// by the type entry.
			case R.string.event_registro_facebook:
				bundle.putString( "type", "facebook" );
				AppEventsLogger.newLogger( context ).logEvent( context.getString( R.string.event_registro ), bundle );
				break;

			case R.string.event_registro:
			case R.string.event_login:
				bundle.putString( "type", "regular" );
				AppEventsLogger.newLogger( context ).logEvent( context.getString( event ), bundle );
				break;

			// Facebook logins reuse the plain login event name in the same way, with type set to
			// facebook.
			case R.string.event_login_facebook:
				bundle.putString( "type", "facebook" );
				AppEventsLogger.newLogger( context ).logEvent( context.getString( R.string.event_login ), bundle );
				break;

			// Both summary screens map to the standard initiated-checkout event, with the price as
			// its value.
			case R.string.event_marketplace_summary:
			case R.string.event_shop_summary:
				validateArgs( context.getString( event ), params, "price", "item_id", "num_items", "payment_info_available", "store", "title", "currency" );

				bundle.putString( AppEventsConstants.EVENT_PARAM_CURRENCY, ( String ) params.get( "currency" ) );
				bundle.putString( AppEventsConstants.EVENT_PARAM_NUM_ITEMS, ( String ) params.get( "num_items" ) );
				bundle.putString( AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, ( String ) params.get( "payment_info_available" ) );
				bundle.putString( AppEventsConstants.EVENT_PARAM_CONTENT_ID, ( String ) params.get( "item_id" ) );
				bundle.putString( AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product" );
				bundle.putString( "store", ( String ) params.get( "store" ) );
				bundle.putString( "title", ( String ) params.get( "title" ) );

				AppEventsLogger.newLogger( context ).logEvent( AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
						Double.valueOf( ( String ) params.get( "price" ) ), bundle );
				break;

			case R.string.event_ver_producto:
				validateArgs( context.getString( event ), params, "price", "currency", "id_product", "category", "ad_type" );

				bundle.putString( AppEventsConstants.EVENT_PARAM_CURRENCY, ( String ) params.get( "currency" ) );
				bundle.putString( AppEventsConstants.EVENT_PARAM_CONTENT_ID, ( String ) params.get( "id_product" ) );
				bundle.putString( AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product" );
				bundle.putString( "ad_type", ( String ) params.get( "ad_type" ) );
				// from is not validated, so it may be stored as null.
				bundle.putString( "from", ( String ) params.get( "from" ) );

				AppEventsLogger.newLogger( context ).logEvent( AppEventsConstants.EVENT_NAME_VIEWED_CONTENT,
						Double.valueOf( ( String ) params.get( "price" ) ), bundle );
				break;

			// Shop product details also count as viewed content, without the ad type and origin
			// fields.
			case R.string.event_shop_detail:
				validateArgs( context.getString( event ), params, "price", "currency", "title", "id_product" );

				bundle.putString( AppEventsConstants.EVENT_PARAM_CURRENCY, ( String ) params.get( "currency" ) );
				bundle.putString( AppEventsConstants.EVENT_PARAM_CONTENT_ID, ( String ) params.get( "id_product" ) );
				bundle.putString( AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product" );

				AppEventsLogger.newLogger( context ).logEvent( AppEventsConstants.EVENT_NAME_VIEWED_CONTENT,
						Double.valueOf( ( String ) params.get( "price" ) ), bundle );
				break;

			// These three info saves all log the same standard event and differ only in the type
			// entry.
			case R.string.event_save_buyer_info:
				bundle.putString( "type", "buyer" );
				bundle.putString( "store", "marketplace" );
				AppEventsLogger.newLogger( context ).logEvent( AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, bundle );

				break;

			case R.string.event_save_seller_info:
				bundle.putString( "type", "owner" );
				bundle.putString( "store", "marketplace" );
				AppEventsLogger.newLogger( context ).logEvent( AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, bundle );

				break;

			case R.string.event_save_settings_user_info:
				bundle.putString( "type", "settings" );
				bundle.putString( "store", "marketplace" );
				AppEventsLogger.newLogger( context ).logEvent( AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, bundle );

				break;

			// Unlisted events keep their resource name and pass every parameter through unchanged
			// in type where possible.
			default:
				AppEventsLogger.newLogger( context ).logEvent( context.getString( event ), paramsFromMap( params ) );
				break;
		}
	}

	@Override
	public void screen( @StringRes int screen, Context context, Map<String, Object> params )
	{

	}

	/**
	 * A null map yields an empty bundle, and null values are skipped. The order of type checks
	 * matters: String, Boolean and the boxed numbers are all Serializable, so they must be tested
	 * before the Serializable branch to get typed entries. For example, {"qty": 3, "note": null,
	 * "id": 7L} gives an int qty and a serializable Long id, with no note.
	 */
	private Bundle paramsFromMap( Map<String, Object> params )
	{
		Bundle bundle = new Bundle();

		if ( params == null )
		{
			return bundle;
		}

		for ( String key : params.keySet() )
		{
			Object value = params.get( key );

			if ( value == null )
			{
				continue;
			}
			else if ( value instanceof Boolean )
			{
				bundle.putBoolean( key, ( Boolean ) value );
			}
			else if ( value instanceof Integer )
			{
				bundle.putInt( key, ( Integer ) value );
			}
			else if ( value instanceof Float )
			{
				bundle.putFloat( key, ( Float ) value );
			}
			else if ( value instanceof Double )
			{
				bundle.putDouble( key, ( Double ) value );
			}
			else if ( value instanceof String )
			{
				bundle.putString( key, ( String ) value );
			}
			else if ( value instanceof Serializable )
			{
				bundle.putSerializable( key, ( Serializable ) value );
			}
			else
			{
				// Objects that are not Serializable are kept as their toString text.
				bundle.putString( key, value.toString() );
			}
		}

		return bundle;
	}
}
