package com.landeto.bkie.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.protocols.IProtocol;
import org.java_websocket.protocols.Protocol;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static com.landeto.bkie.server.Store.id;
import static com.landeto.bkie.server.Store.obj;
import static com.landeto.bkie.server.Store.s;

/**
 * Part of the stand-in for the app's API server: the chat socket (the R.string.service_chat_receive
 * and service_chat_submit channels, "inbox" and "outbox", under the bkie.chat.url setting), on
 * 127.0.0.1 beside the HTTP stand-in, served by the Java-WebSocket package. Each socket's first
 * frame is the app's AuthMessage (userId, receiver, product, cookieId = session token, offerId);
 * a wrong token or an unknown chat closes the socket. A TextMessage frame on the outbox is stored
 * in its chat, echoed to the sender's outbox with its local_id, and relayed to the other party's
 * open inbox, which then counts as read.
 */
public final class ChatSocket extends WebSocketServer {

    /** Who an authenticated socket belongs to. */
    private static final class Peer {
        final String channel, userId, offerId;

        Peer(String channel, String userId, String offerId) {
            this.channel = channel;
            this.userId = userId;
            this.offerId = offerId;
        }
    }

    private final Store store;
    private final CountDownLatch started = new CountDownLatch(1);

    ChatSocket(Store store) {
        // The app asks for the sub-protocol "ws"; clients that ask for none are served too.
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), Collections.singletonList(
                new Draft_6455(Collections.emptyList(), Arrays.<IProtocol>asList(new Protocol("ws"), new Protocol("")))));
        this.store = store;
        setReuseAddr(true);
    }

    /** Starts listening and waits until the port is bound. */
    ChatSocket open() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("chat socket did not start");
        return this;
    }

    /** The base of the channel URLs, the value of the bkie.chat.url setting. */
    public String url() {
        return "ws://127.0.0.1:" + getPort() + "/";
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onMessage(WebSocket conn, String frame) {
        Peer peer = conn.getAttachment();
        synchronized (store) {
            JsonObject o = new JsonParser().parse(frame).getAsJsonObject();
            if (peer == null) authenticate(conn, o);
            else if (peer.channel.equals("outbox")) submit(conn, peer, o);
        }
    }

    private void authenticate(WebSocket conn, JsonObject auth) {
        String channel = conn.getResourceDescriptor().replaceFirst("^/+", ""), userId = s(auth, "userId");
        String owner = s(auth, "cookieId") == null ? null : store.sessions.get(s(auth, "cookieId"));
        if (owner == null || !owner.equals(userId)) {
            conn.close(4001, "Please log in again");
            return;
        }
        JsonObject offer = store.offers.get(String.valueOf(s(auth, "offerId")));
        if (offer == null || !ApiRoutes.isParty(offer, userId)) offer = find(store, s(auth, "product"), userId, s(auth, "receiver"));
        if (offer == null || !(channel.equals("inbox") || channel.equals("outbox"))) {
            conn.close(4004, "Chat not found");
            return;
        }
        conn.setAttachment(new Peer(channel, userId, id(offer)));
    }

    /** Stores a message (text or photo; an empty one is dropped), echoes it and relays it. */
    private void submit(WebSocket conn, Peer peer, JsonObject frame) {
        String text = s(frame, "text") == null ? "" : s(frame, "text").trim();
        if (text.isEmpty() && s(frame, "photo_url") == null) return;
        JsonObject offer = store.offers.get(peer.offerId);
        JsonObject m = obj("id", store.newId("m"), "from", peer.userId, "text", text.isEmpty() ? null : text, "url", s(frame, "url"),
                "photo_url", s(frame, "photo_url"), "photo_url_thumb", s(frame, "photo_url_thumb"), "date", System.currentTimeMillis());
        JsonArray messages = offer.getAsJsonArray("messages");
        messages.add(m);
        for (String uid : new String[]{s(offer, "buyer"), s(offer, "seller")}) ApiRoutes.hidden(store, uid).remove(id(offer));
        JsonObject echo = wire(offer, messages.size() - 1);
        echo.addProperty("local_id", s(frame, "local_id"));
        conn.send(echo.toString());
        for (WebSocket other : getConnections()) {
            Peer p = other.getAttachment();
            if (p != null && p.channel.equals("inbox") && p.offerId.equals(peer.offerId) && !p.userId.equals(peer.userId)) {
                other.send(wire(offer, messages.size() - 1).toString());
                offer.addProperty("seen_" + p.userId, Store.d(m, "date"));
            }
        }
    }

    /** The chat about a product between two users. */
    static JsonObject find(Store st, String productId, String userId, String otherId) {
        for (JsonObject o : st.offers.values())
            if (o.has("product") && s(o, "product").equals(productId) && ApiRoutes.isParty(o, userId) && ApiRoutes.isParty(o, otherId)) return o;
        return null;
    }

    /** A stored message as the app's TextMessage reads it (seeded ones get an id from their place; a photo has an empty text). */
    static JsonObject wire(JsonObject offer, int index) {
        JsonObject m = offer.getAsJsonArray("messages").get(index).getAsJsonObject();
        JsonObject o = obj("id", m.has("id") ? s(m, "id") : id(offer) + "-" + index, "sender", s(m, "from"), "date", Store.date((long) Store.d(m, "date")),
                "text", s(m, "text") == null ? "" : s(m, "text"));
        for (String k : new String[]{"url", "photo_url", "photo_url_thumb"}) if (s(m, k) != null) o.addProperty(k, s(m, k));
        return o;
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }
}
