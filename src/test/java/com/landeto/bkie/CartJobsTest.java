package com.landeto.bkie;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landeto.bkie.activities.CartActivity;
import com.zalneto.domain.usecase.PerformAddToCartUseCase;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The cart, checkout and payment jobs from the start, signed in, with products added from their
 * detail screens; the payment stand-ins never authorise a payment.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @After
    public void emptyCarts() {
        AppStart.server.store().carts.clear();
        AppStart.server.store().promoCodes.clear();
    }

    @Test
    public void toolbarCartShowsLinesBySellerAndRemovingOneChangesTheTotals() throws Exception {
        Activity home = asBrunoWithCart("p1", "p4", "p3");
        Activity cart = toolbarCart(home);
        String screen = AppStart.describe(cart);
        assertTrue(screen, screen.contains("Denim jacket") && screen.contains("Oak desk") && screen.contains("Kids raincoat"));
        // Ana's basket 175 + 3.99 shipping, Carla's 12 + 3.99
        assertTrue(screen, screen.contains("194.98"));

        click(find(cart.getWindow().getDecorView(), v -> v.getId() == R.id.product_cart_row_delete
                && ((View) v.getParent()).findViewById(R.id.product_cart_row_title) != null
                && "Kids raincoat".equals(((TextView) ((View) v.getParent()).findViewById(R.id.product_cart_row_title)).getText().toString())));
        screen = AppStart.describe(cart);
        assertTrue(screen, !screen.contains("Kids raincoat") && screen.contains("178.99"));
        assertEquals("[\"p1\",\"p4\"]", AppStart.server.store().carts.get("u2").get("products").toString());
    }

    /** Bruno signs in and adds each product as its detail screen's "Add to cart" does; returns the main screen. */
    static Activity asBrunoWithCart(String... productIds) throws Exception {
        AppStart.signIn("bruno@example.com", "bruno12345");
        for (String id : productIds) {
            PerformAddToCartUseCase add = ((DaggerApp) RuntimeEnvironment.getApplication()).getUseCaseComponent().providePerformAddToCartUseCase();
            add.setProductId(id);
            add.execute().subscribe();
            AppStart.settle();
        }
        return AppStart.toMainScreen();
    }

    static Activity toolbarCart(Activity home) throws Exception {
        home.invalidateOptionsMenu();
        AppStart.settle();
        click((View) home.findViewById(R.id.cart_menu_imageview).getParent());
        Activity cart = AppStart.follow(home);
        assertTrue(cart.getClass().getName(), cart instanceof CartActivity);
        return cart;
    }

    static void click(View view) throws InterruptedException {
        assertNotNull(view);
        view.performClick();
        AppStart.settle();
    }

    /** The first view the user sees that matches. */
    static View find(View view, Predicate<View> match) {
        if (view == null || !view.isShown()) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
