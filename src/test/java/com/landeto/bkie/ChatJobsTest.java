/*
 * Drives the chat-related screens under Robolectric, mostly as user u1, while the other user is
 * played by WebSocket clients on the test server's chat channels. Live tests send from the screen
 * and read frames from a Peer's queue, or send through a Peer and settle until the screen shows
 * the text. The tests then check the server Store's offers, carts, objects and hidden-chat lists.
 * Screens are reached through helpers that sign in, open the drawer and click rows found by their
 * text, each settling the main looper. The last two tests call the message-type and
 * message-building code directly.
 */
package com.landeto.bkie;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landeto.bkie.activities.ChatActivity;
import com.landeto.bkie.activities.CustomDialogActivity;
import com.landeto.bkie.activities.ImageViewerActivity;
import com.landeto.bkie.chat.Message;
import com.landeto.bkie.chat.Message.MessageType;
import com.landeto.bkie.chat.TextMessage;
import com.landeto.bkie.connection.AppController;
import com.landeto.bkie.models.ChatProductData;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.product.ProductDetailActivity;
import com.zalneto.domain.entities.UserEntity;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat jobs from the start, between Ana in the app and Bruno on the stand-in's
 * chat socket: live chat, history, link previews, photos, the header actions, the messages list
 * and the notifications list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    /** Screens a test leaves open are never destroyed here: the next chat must not start from their product. */
    @After
    public void leaveChat() {
        AppController.SessionObject.getInstance().setChatProductResponse(null);
    }

    @Test
    public void chatFromProductSendsAndReceivesLive() throws Exception {
        Activity chat = anaOpensChatAbout("p2");
        // Looked up after the chat opened; it gives each peer its offer id and product.
        JsonObject offer = offerOf("p2", "u1");
        // The inbox channel is where the second user receives u1's messages.
        Peer bruno = new Peer("inbox", AppStart.login("bruno@example.com", "bruno12345"), offer, "u1");

        send(chat, "Is it still available?");
        // Waits up to five seconds for the frame carrying u1's message, sent by u1.
        JsonObject received = bruno.next();
        assertEquals("Is it still available?", received.get("text").getAsString());
        assertEquals("u1", received.get("sender").getAsString());
        JsonArray stored = offer.getAsJsonArray("messages");
        // The server also appends the message to the offer's stored list.
        assertEquals("Is it still available?", stored.get(stored.size() - 1).getAsJsonObject().get("text").getAsString());
        AppStart.settle();
        // Prints the screen text to the test output; nothing is asserted on it.
        System.out.println(AppStart.describe(chat));

        // A second socket, on the outbox channel, sends for the second user and is authenticated
        // the same way.
        Peer brunoOut = new Peer("outbox", AppStart.login("bruno@example.com", "bruno12345"), offer, "u1");
        brunoOut.say("Yes, it is.");
        // Waits for the server's reply on that socket before settling, so the message has been
        // handled before the screen is read.
        brunoOut.next();
        AppStart.settle();
        assertTrue(AppStart.describe(chat).contains("Yes, it is."));
        // Saves a screenshot under target for inspection.
        AppStart.screenshot(chat, new File("target/chat-live.png"));
        bruno.close();
        brunoOut.close();
    }

    @Test
    public void reopenedChatLoadsHistoryWithDateSeparatorsAndSendsNoEmptyMessage() throws Exception {
        Activity main = signedInStart("ana@example.com", "ana12345");
        Activity chat = openChat(main, "Floor lamp");
        String screen = AppStart.describe(chat);
        // Each date separator must come before its day's first message and after the previous
        // day's messages.
        int first = screen.indexOf("20.07.2018"), second = screen.indexOf("21.07.2018");
        assertTrue(screen, first > 0 && first < screen.indexOf("Hello, is the lamp still for sale?")
                && screen.indexOf("Hello, is the lamp still for sale?") < second && second < screen.indexOf("Yes, you can pick it up on Saturday."));

        JsonArray stored = offerOf("p5", "u1").getAsJsonArray("messages");
        int before = stored.size(), rows = rows(chat);
        EditText input = (EditText) chat.findViewById(R.id.chat_input);
        // Whitespace-only text hides the send button, and the editor action neither adds a row nor
        // stores a message.
        input.setText("   ");
        assertFalse(chat.findViewById(R.id.chat_send_button).isShown());
        input.onEditorAction(EditorInfo.IME_NULL);
        AppStart.settle();
        assertEquals(rows, rows(chat));
        assertEquals(before, stored.size());

        send(chat, "Is Saturday at 10 fine?");
        // A send stores exactly one message.
        assertEquals(before + 1, stored.size());
        chat.finish();
        // Reopening loads the history again, so today's separator now sits between the old
        // messages and the new one.
        screen = AppStart.describe(openChat(main, "Floor lamp"));
        // Locale.US keeps the separator's format independent of the device language.
        String today = new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(new Date());
        assertTrue(screen, screen.indexOf(today) > screen.indexOf("Yes, you can pick it up on Saturday.")
                && screen.indexOf("Is Saturday at 10 fine?") > screen.indexOf(today));
    }

    @Test
    public void linkInAMessageShowsItsPreviewCard() throws Exception {
        Activity chat = openChat(signedInStart("ana@example.com", "ana12345"), "Floor lamp");
        // The link points at a product page served by the test server, so its preview can be
        // fetched.
        send(chat, "Have a look: " + AppStart.server.baseUrl() + "pages/product-p8");
        AppStart.settle();
        View card = chat.findViewById(R.id.chat_message_meta_container);
        assertTrue(card != null && card.isShown());
        // The preview's title comes from the linked page.
        assertEquals("City bike", ((TextView) chat.findViewById(R.id.meta_title)).getText().toString());
        AppStart.screenshot(chat, new File("target/chat-link.png"));
    }

    @Test
    public void messagesListShowsLastMessageAndUnreadCountAndDeletesAChat() throws Exception {
        Activity chat = anaOpensChatAbout("p11");
        send(chat, "Does it have a battery?");
        chat.finish();
        Activity main = signedInStart("ana@example.com", "ana12345");
        AppStart.openDrawer(main);
        clickDrawerRow(main, "Messages");
        View row = messageRow(main, "Bluetooth speaker");
        assertTrue(AppStart.describe(main), hasText(row, "Does it have a battery?"));
        // The bullet shows the unread count of another chat.
        assertEquals("1", ((TextView) messageRow(main, "Denim jacket").findViewById(R.id.bullet)).getText().toString());

        // A long click selects the row and brings up the menu with delete.
        row.performLongClick();
        AppStart.settle();
        AppStart.clickVisible(main, R.id.menu_delete);
        String offer = offerOf("p11", "u1").get("id").getAsString();
        // Deleting records the offer id among u1's hidden chats; the offer itself is still found.
        assertTrue(AppStart.server.store().hiddenChats.get("u1").contains(offer));
        assertFalse(AppStart.describe(main).contains("Bluetooth speaker"));
    }

    /** Ana signs in, opens Bruno's product from the main screen and taps "Chat". */
    private static Activity anaOpensChatAbout(String productId) throws Exception {
        Activity main = signedInStart("ana@example.com", "ana12345");
        ProductDetailActivity.start(main, productId, "home");
        Activity detail = AppStart.follow(main);
        // The bottom bar's "Chat" (the user scrolls down to it).
        detail.findViewById(R.id.product_secondary_bottom_solid_button).performClick();
        Activity chat = AppStart.follow(detail);
        assertTrue(chat.getClass().getName(), chat instanceof ChatActivity);
        return chat;
    }

    @Test
    public void photoFromTheDialogIsUploadedShownAndOpensFullScreen() throws Exception {
        Activity chat = openChat(signedInStart("ana@example.com", "ana12345"), "Floor lamp");
        shadowOf(chat).clickMenuItem(R.id.action_attach);
        // The attach action starts a dialog activity, which is built here from the captured
        // intent.
        Intent ask = shadowOf(chat).getNextStartedActivity();
        CustomDialogActivity dialog = Robolectric.buildActivity(CustomDialogActivity.class, ask).setup().get();
        // Storage permissions are granted so the pick button starts the gallery instead of asking.
        shadowOf(dialog.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppStart.clickVisible(dialog, R.id.photo_custom_dialog_pick);
        Intent gallery = shadowOf(dialog).getNextStartedActivity();
        // An 80 × 60 blue JPEG in the cache is returned as the gallery's choice.
        File picked = new File(dialog.getCacheDir(), "lamp.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(dialog).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppStart.settle();
        // The dialog's result is handed back to the chat as the answer to its request.
        shadowOf(chat).receiveResult(ask, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        AppStart.settle();
        assertTrue(chat.findViewById(R.id.chat_input_image).isShown());

        JsonArray stored = offerOf("p5", "u1").getAsJsonArray("messages");
        int before = stored.size();
        AppStart.clickVisible(chat, R.id.chat_send_button);
        // The upload and send finish asynchronously, so up to 20 settles are tried until a new
        // message is stored.
        for (int i = 0; i < 20 && stored.size() == before; i++) {
            AppStart.settle();
        }
        String url = stored.get(stored.size() - 1).getAsJsonObject().get("photo_url").getAsString();
        // indexOf finds the slash before "pd/user/u1/", and +1 drops it, giving the key the store
        // uses.
        String key = url.substring(url.indexOf("/pd/user/u1/") + 1);
        // The stored object must hold the same bytes as the picked file.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), AppStart.server.store().objects.get(key));

        RecyclerView rows = (RecyclerView) chat.findViewById(R.id.chat_messages);
        View image = null;
        // Keeps the last shown image among the bound rows.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View found = rows.getChildAt(i).findViewById(R.id.image_message);
            image = found != null && found.isShown() ? found : image;
        }
        assertTrue(image != null && ((ImageView) image).getDrawable() != null);
        AppStart.screenshot(chat, new File("target/chat-photo.png"));
        image.performClick();
        Activity viewer = AppStart.follow(chat);
        assertTrue(viewer instanceof ImageViewerActivity);
        // The viewer gets the same URL that was stored.
        assertEquals(url, viewer.getIntent().getStringExtra(ImageViewerActivity.ARG_URL));
    }

    @Test
    public void buyInTheChatAddsToCartAndOpensItAndTheSellerEditsThePrice() throws Exception {
        Activity chat = anaOpensChatAbout("p8");
        Button buy = (Button) chat.findViewById(R.id.chat_header_action_button);
        assertEquals("Buy", buy.getText().toString());
        buy.performClick();
        AppStart.settle();
        // Tapping Buy adds the product to u1's cart on the server.
        assertTrue(AppStart.server.store().carts.get("u1").get("products").toString().contains("\"p8\""));
        Activity dialog = AppStart.follow(chat);
        assertTrue(AppStart.describe(dialog), AppStart.describe(dialog).contains("City bike"));
        ShadowActivity.IntentForResult added = shadowOf(chat).getNextStartedActivityForResult();
        // The dialog extra starts with the cart-added dialog's name.
        assertTrue(added.intent.getStringExtra("com.landeto.bkie.DIALOG").startsWith("com.landeto.bkie.DIALOG_CART_PRODUCT_ADDED"));
        assertEquals("Go to cart", buy.getText().toString());
        // The dialog's OK answers RESULT_OK, which Android hands back to the chat.
        shadowOf(chat).receiveResult(added.intent, Activity.RESULT_OK, new Intent());
        Activity cart = AppStart.follow(chat);
        assertEquals("CartActivity", cart.getClass().getSimpleName());
        assertTrue(AppStart.describe(cart).contains("City bike"));

        // The same product seen from the seller's side of the chat.
        Activity sellerChat = openChat(signedInStart("bruno@example.com", "bruno12345"), "City bike");
        Button editPrice = (Button) sellerChat.findViewById(R.id.chat_header_action_button);
        assertEquals("Edit price", editPrice.getText().toString());
        editPrice.performClick();
        dialog = AppStart.follow(sellerChat);
        assertEquals("com.landeto.bkie.DIALOG_EDIT_PRICE", dialog.getIntent().getStringExtra("com.landeto.bkie.DIALOG"));
        assertEquals("p8", ((ChatProductData) dialog.getIntent().getSerializableExtra("product")).getId());
        System.out.println(AppStart.describe(dialog));
        // Text that is no number, or a price that no rate covers, saves nothing; a number is saved.
        EditText price = (EditText) dialog.findViewById(R.id.user_pro_price);
        // The finally puts the price back to 120, so the shared Store keeps it even when an
        // assertion here fails.
        try {
            for (String unsaved : new String[] {"abc", "2000000"}) {
                price.setText(unsaved);
                AppStart.clickVisible(dialog, R.id.fragment_custom_dialog_edit_price_button);
                assertFalse(unsaved, dialog.isFinishing());
                // The stored price stays at 120 after each refused input.
                assertEquals(120, AppStart.server.store().products.get("p8").get("price").getAsDouble(), 0);
            }
            price.setText("95");
            AppStart.clickVisible(dialog, R.id.fragment_custom_dialog_edit_price_button);
            assertTrue(dialog.isFinishing());
            assertEquals(95, AppStart.server.store().products.get("p8").get("price").getAsDouble(), 0);
        } finally {
            AppStart.server.store().products.get("p8").addProperty("price", 120);
        }
    }

    @Test
    public void eachKindOfNotificationOpensItsTarget() throws Exception {
        // Clears u2's cart so that one product is in it, matching the "1 product" notification.
        AppStart.server.store().carts.remove("u2");
        Activity main = CartJobsTest.asBrunoWithCart("p1");
        // A purchase made straight through the API creates the pending-purchase notification.
        post("purchases/card", "{\"product_id\":\"p3\"}", AppStart.login("bruno@example.com", "bruno12345"));
        AppStart.openDrawer(main);
        clickDrawerRow(main, "Notifications");
        String[][] kinds = {{"Ana made an offer for Floor lamp", "ChatActivity"}, {"Ana saved your Leather boots", "ProductDetailActivity"},
                {"1 product is waiting in your cart", "CartActivity"}, {"Summer picks has Denim jacket and more like it", "CollectionDetailActivity"},
                {"Your purchase of Kids raincoat is pending", "ProfileActivity"}, {"New in the shop: Linen tote bag", "ShopDetailActivity"}};
        for (String[] kind : kinds) {
            notificationRow(main, kind[0]).performClick();
            Activity target = AppStart.follow(main);
            // The row text is the failure message, so a wrong target names its row.
            assertEquals(kind[0], kind[1], target.getClass().getSimpleName());
            if (kind[1].equals("ChatActivity")) {
                // The chat notification opens with offer id "o2".
                assertEquals("o2", target.getIntent().getStringExtra("com.landeto.bkie.EXTRAS_OFFER_ID"));
                String screen = AppStart.describe(target);
                assertTrue(screen, screen.contains("Ana Garcia") && screen.contains("Floor lamp"));
            } else if (kind[1].equals("ShopDetailActivity")) {
                String screen = AppStart.describe(target);
                assertTrue(screen, screen.contains("Linen tote bag") && screen.contains("Natural linen tote, 40 x 35 cm.") && screen.contains("19.90"));
            }
        }
    }

    @Test
    public void bubbleKindFollowsDirectionLinkAndServerType() {
        assertEquals(MessageType.MESSAGE_FROM_ME, MessageType.getEnum(true, null, null, false));
        assertEquals(MessageType.MESSAGE, MessageType.getEnum(false, null, null, false));
        assertEquals(MessageType.MESSAGE_FROM_ME_URL, MessageType.getEnum(true, null, null, true));
        assertEquals(MessageType.MESSAGE_URL, MessageType.getEnum(false, null, null, true));
        assertEquals(MessageType.EDIT_PRICE, MessageType.getEnum(false, "seller", "edit_price", true));
        for (MessageType type : MessageType.values()) {
            assertEquals(type, MessageType.getEnum(type.view));
        }
    }

    @Test
    public void aLinkInTheTextBecomesTheBubblesLinkOrItsPhoto() {
        Gson gson = new Gson();
        Message photo = Message.buildFromTextMessage(RuntimeEnvironment.getApplication(),
                gson.fromJson("{\"id\":\"m1\",\"text\":\"http://127.0.0.1/img/p1a.png\",\"sender\":\"u2\"}", TextMessage.class), false);
        assertEquals(MessageType.MESSAGE, photo.getType());
        assertEquals("http://127.0.0.1/img/p1a.png", photo.getPhotoUrlThumb());
        assertNull(photo.getMessage());

        Message link = Message.buildFromTextMessage(RuntimeEnvironment.getApplication(),
                gson.fromJson("{\"id\":\"m2\",\"text\":\"See http://127.0.0.1/pages/product-p8 now\",\"sender\":\"u2\"}", TextMessage.class), false);
        assertEquals(MessageType.MESSAGE_URL, link.getType());
        assertEquals("http://127.0.0.1/pages/product-p8", link.getUrl());
    }

    /** A user past the tutorial, signed in, starts the app; returns the main screen. */
    private static Activity signedInStart(String email, String password) throws Exception {
        AppStart.signIn(email, password);
        // Marks the tutorial as seen, so launch goes to the main screen.
        Utils.setBooleanInPreferences(RuntimeEnvironment.getApplication(), false, "com.landeto.bkie.IS_FIRST_TIME_VALUE");
        return AppStart.launch();
    }

    /** Drawer "Messages", then the chat about the product. */
    private static Activity openChat(Activity main, String product) throws Exception {
        AppStart.openDrawer(main);
        clickDrawerRow(main, "Messages");
        messageRow(main, product).performClick();
        Activity chat = AppStart.follow(main);
        assertTrue(chat instanceof ChatActivity);
        return chat;
    }

    private static void clickDrawerRow(Activity main, String label) throws InterruptedException {
        ListView list = (ListView) main.findViewById(R.id.list_drawer);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), label)) {
                // Item clicks take adapter positions, so the first visible position is added to
                // the child index.
                list.performItemClick(list.getChildAt(i), i + list.getFirstVisiblePosition(), 0);
                AppStart.settle();
                return;
            }
        }
        throw new AssertionError("No drawer row " + label);
    }

    private static View messageRow(Activity main, String product) {
        // Only bound children are searched, so a row not laid out is not found.
        RecyclerView list = (RecyclerView) main.findViewById(R.id.my_messages_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), product)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("No chat about " + product + "\n" + AppStart.describe(main));
    }

    /** The notification row with this text, scrolled into view. */
    static View notificationRow(Activity main, String text) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.notifications_list);
        // Walks adapter positions, scrolling each into view and idling the looper 50 ms so its
        // holder is bound before it is read; the holder can still be null.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && hasText(row.itemView, text)) {
                return row.itemView;
            }
        }
        throw new AssertionError("No notification " + text + "\n" + AppStart.describe(main));
    }

    /** A call to the stand-in as the user's app makes it, with the user's session. */
    private static void post(String path, String json, UserEntity user) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppStart.server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        // The access token goes into Authorization as it is.
        connection.setRequestProperty("Authorization", user.getAccess_token());
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Any status of 300 or more fails the test.
        assertTrue(connection.getResponseCode() < 300);
    }

    private static int rows(Activity chat) {
        return ((RecyclerView) chat.findViewById(R.id.chat_messages)).getAdapter().getItemCount();
    }

    private static boolean hasText(View view, String text) {
        // Searches the view and all its descendants, shown or not, for a TextView containing the
        // text.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void send(Activity chat, String text) throws InterruptedException {
        ((EditText) chat.findViewById(R.id.chat_input)).setText(text);
        AppStart.clickVisible(chat, R.id.chat_send_button);
    }

    private static JsonObject offerOf(String productId, String buyer) {
        for (JsonObject o : AppStart.server.store().offers.values()) {
            // Returns the first offer that matches both product and buyer.
            if (productId.equals(o.get("product").getAsString()) && buyer.equals(o.get("buyer").getAsString())) {
                return o;
            }
        }
        throw new AssertionError("No chat about " + productId);
    }

    /** The other user on the stand-in's chat socket: one channel, authenticated as the app does. */
    private static final class Peer extends WebSocketClient {
        /**
         * Filled by onMessage on the socket's thread and drained by next on the test thread.
         */
        final BlockingQueue<JsonObject> frames = new LinkedBlockingQueue<>();

        Peer(String channel, UserEntity user, JsonObject offer, String receiver) throws Exception {
            super(new URI(AppStart.server.chatUrl() + channel), new Draft_6455());
            // Connects first, waiting up to five seconds, so the first frame sent carries the auth
            // fields.
            assertTrue(connectBlocking(5, TimeUnit.SECONDS));
            JsonObject auth = new JsonObject();
            auth.addProperty("userId", user.getId());
            auth.addProperty("receiver", receiver);
            auth.addProperty("product", offer.get("product").getAsString());
            auth.addProperty("cookieId", user.getAccess_token());
            auth.addProperty("offerId", offer.get("id").getAsString());
            send(auth.toString());
        }

        void say(String text) {
            JsonObject m = new JsonObject();
            m.addProperty("text", text);
            // nanoTime gives each sent message its own local_id.
            m.addProperty("local_id", "b-" + System.nanoTime());
            send(m.toString());
        }

        JsonObject next() throws InterruptedException {
            // poll returns null after five seconds, which fails the assertion.
            JsonObject frame = frames.poll(5, TimeUnit.SECONDS);
            assertNotNull("no frame on the chat socket", frame);
            return frame;
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            // Each frame must be a JSON object; anything else throws on the socket's thread.
            frames.add(new JsonParser().parse(message).getAsJsonObject());
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }
}
