/*
 * Builds a RepositoryImpl from its network, device, session and payment parts and points every
 * client at the one server that AppStart starts for the class. Tests drive it only through its
 * Observables, which await blocks on. A test that needs a user signs in through AppStart and saves
 * that user with the repository. It then calls settle so the cache writes land before the next
 * read. Saved searches and favourites change on the server, so the assertions assume each test's
 * user starts with none.
 */
package com.zalneto.data;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.landeto.bkie.AppStart;
import com.zalneto.data.cache.DeviceCacheImpl;
import com.zalneto.data.cache.FileManager;
import com.zalneto.data.cache.UserCacheImpl;
import com.zalneto.data.cache.serializer.JsonSerializer;
import com.zalneto.data.executor.JobExecutor;
import com.zalneto.data.net.AplazameRestClient;
import com.zalneto.data.net.LambdaRestClient;
import com.zalneto.data.net.RestClient;
import com.zalneto.data.net.exceptions.GenericError;
import com.zalneto.data.payment.AplazameKit;
import com.zalneto.data.repositoryimpl.DeviceRepositoryImpl;
import com.zalneto.data.repositoryimpl.NetRepositoryImpl;
import com.zalneto.data.repositoryimpl.PaymentRepositoryImpl;
import com.zalneto.data.repositoryimpl.RepositoryImpl;
import com.zalneto.data.repositoryimpl.SessionRepositoryImpl;
import com.zalneto.domain.entities.ProductDetailEntity;
import com.zalneto.domain.entities.SavedSearchEntity;
import com.zalneto.domain.entities.UserEntity;
import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.models.Product;
import com.zalneto.domain.repository.Repository;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's RepositoryImpl, put together as AppModule does, against the running server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RepositoryTest {

    private Repository repository;

    /**
     * JUnit needs a static method here, and it runs once before any setUp reads AppStart.server's
     * base URL.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    /**
     * A new repository graph is built for every test, so no repository object carries over between
     * tests.
     */
    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        String url = AppStart.server.baseUrl();
        // Both caches share this one executor, and settle's pause is what gives their background
        // writes time to finish.
        JobExecutor executor = new JobExecutor();
        repository = new RepositoryImpl(
                new NetRepositoryImpl(new RestClient(url), new AplazameRestClient(url), new LambdaRestClient(url)),
                new DeviceRepositoryImpl(context, new DeviceCacheImpl(context, new JsonSerializer(), new FileManager(), executor)),
                new SessionRepositoryImpl(context, new UserCacheImpl(context, new JsonSerializer(), new FileManager(), executor)),
                new PaymentRepositoryImpl(context, new AplazameKit(true, url, "")));
    }

    @Test
    public void readsProductDetail() throws Exception {
        // await fails unless the Observable emits exactly one detail.
        ProductDetailEntity detail = await(repository.getProductDetail("p1", "", "home"));
        assertEquals("p1", detail.getId());
        assertNotNull(detail.getOwner().getFirst_name());
        assertNotNull(detail.getPrice().getAmount());
        assertFalse(detail.getImages().isEmpty());
    }

    @Test
    public void favouriteAddedIsListedAndRemoved() throws Exception {
        signIn("bruno@example.com", "bruno12345");
        // The flag chooses the action: false adds p3 and true removes it, as the two favourites
        // checks that follow each call show.
        assertTrue(await(repository.performFavouriteProduct("p3", false)));
        // ids maps the raw JSON through ModelMapper, so the check compares product ids and not
        // whole objects.
        assertTrue(ids(await(repository.getFavourites())).contains("p3"));
        assertTrue(await(repository.performFavouriteProduct("p3", true)));
        assertFalse(ids(await(repository.getFavourites())).contains("p3"));
    }

    @Test
    public void savedSearchCreatedRenamedAndDeleted() throws Exception {
        signIn("bruno@example.com", "bruno12345");
        LinkedHashMap<String, Object> filters = new LinkedHashMap<>();
        // Each filter value is a list, here holding a single search term.
        filters.put("search", java.util.Collections.singletonList("bike"));
        assertTrue(await(repository.createSearch(filters)));

        List<SavedSearchEntity> searches = await(repository.getSavedSearches(0)).getResults();
        // The count is exactly 1 only if the user had no saved searches on page 0 before
        // createSearch.
        assertEquals(1, searches.size());
        String id = searches.get(0).getId();

        assertTrue(await(repository.renameSavedSearch(id, "My bikes")));
        assertEquals("My bikes", await(repository.getSavedSearches(0)).getResults().get(0).getName());

        // Deleting emits the user's remaining searches, and that list must now be empty.
        assertTrue(await(repository.deleteSavedSearch(id)).getResults().isEmpty());
    }

    @Test
    public void wrongTokenLogsOutWithLogoutError() throws Exception {
        UserEntity user = signIn("ana@example.com", "ana12345");
        // The token is changed only in the local copy; saving it makes the repository's next
        // request send that token.
        user.setAccess_token("expired");
        await(repository.saveUser(user));
        // Without this pause, getSavedSearches could still read the old user and its valid token
        // from the cache.
        settle();

        AtomicReference<Throwable> error = new AtomicReference<>();
        // onErrorReturn records the error and emits null in its place, so single() completes
        // instead of throwing the error out of await.
        await(repository.getSavedSearches(0).onErrorReturn(e -> {
            error.set(e);
            return null;
        }));

        // The cast assumes the repository turns the rejected token into a GenericError; its LOGOUT
        // type is what the test checks.
        assertEquals(GenericError.ErrorType.LOGOUT, ((GenericError) error.get()).getType());
        // Clearing the session goes through the cache, so both session checks wait for it first.
        settle();
        assertFalse(await(repository.hasUserSession()));
        assertNull(await(repository.getLocalUser()));
    }

    /** Signs in on the stand-in as the app's login screen does, and stores the user through the session repository. */
    private UserEntity signIn(String email, String password) throws Exception {
        // AppStart.login returns the user with its access token, and saveUser makes the repository
        // use that token.
        UserEntity user = AppStart.login(email, password);
        await(repository.saveUser(user));
        settle();
        return user;
    }

    private static List<String> ids(List<JsonObject> products) {
        List<String> ids = new java.util.ArrayList<>();
        for (Product product : ModelMapper.parseObjectListToProductList(products)) {
            ids.add(product.getId());
        }
        return ids;
    }

    /** Lets the cache executor finish its writes. */
    private static void settle() throws InterruptedException {
        // This is a fixed pause, not a join: a write that takes longer than 200 ms is not waited
        // for.
        Thread.sleep(200);
        // Under Robolectric the main looper does not run by itself, so idle runs whatever the
        // writes posted to it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T await(Observable<T> observable) throws Exception {
        // toBlocking holds the test thread until the Observable ends; single throws if it emits no
        // items or more than one.
        return observable.toBlocking().single();
    }
}
