package com.zalneto.data.cache;

import android.content.Context;

import com.zalneto.data.cache.serializer.JsonSerializer;
import com.zalneto.domain.entities.UserEntity;

import java.io.File;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

/**
 * {@link UserCache} implementation.
 */
public class UserCacheImpl implements UserCache {

    private static final String DEFAULT_FILE_USER = "user_";

    private final Context context;
    private final File cacheDir;
    private final JsonSerializer serializer;
    private final FileManager fileManager;
    private final ThreadExecutor executor;

    /**
     * Constructor of the class with needed dependencies to be injected.
     *
     * @param context      A
     *                     {@link android.content.Context}.
     * @param serializer   {@link JsonSerializer} for object serialization.
     * @param fileManager  {@link FileManager} for saving serialized objects to the file system.
     * @param executor     {@link ThreadExecutor} used to execute cache operations asynchronously.
     */
    @Inject
    public UserCacheImpl(final Context context, final JsonSerializer serializer,
                         final FileManager fileManager, final ThreadExecutor executor) {
        if (context == null || serializer == null || fileManager == null || executor == null) {
            throw new IllegalArgumentException("Invalid null parameter");
        }

        this.context = context;
        this.cacheDir = this.context.getCacheDir();
        this.serializer = serializer;
        this.fileManager = fileManager;
        this.executor = executor;
    }

    @Override
    public Observable<UserEntity> getUser() {
        return Observable.create(new Observable.OnSubscribe<UserEntity>() {
            @Override
            public void call(Subscriber<? super UserEntity> subscriber) {
                subscriber.onNext(getSynchronousUser());
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public UserEntity getSynchronousUser() {
        final File userFile = this.buildFile(DEFAULT_FILE_USER);
        final String fileContent = this.fileManager.readFileContent(userFile);
        // A missing or empty file yields null. Unlike DeviceCacheImpl, any deserialization
        // exception reaches the caller.
        if (fileContent == null || fileContent.equalsIgnoreCase("")) {
            return null;
        } else {
            return serializer.deserialize(fileContent, UserEntity.class);
        }
    }

    @Override
    public void putUser(UserEntity user) {
        // A null user is ignored, and the existing file is kept.
        if (user != null) {
            final File userFile = this.buildFile(DEFAULT_FILE_USER);
            // The existing file is replaced later on the executor, after serialization succeeded.
            // This is called on the caller's own instance before serializing, so whatever it
            // changes is also seen by the caller.
            user.cleanArrays();
            String data = serializer.serialize(user, UserEntity.class);
            this.executeAsynchronously(new CacheWriter(this.fileManager, userFile, data));
        }

    }

    @Override
    public boolean isCached(File userId) {
        return this.fileManager.exists(userId);
    }

    @Override
    public void delete(File file) {
        this.fileManager.delete(file);
    }

    @Override
    public void evictAll() {
        // This clears the whole context cache directory asynchronously. That directory also holds
        // the DeviceCacheImpl file and anything else stored there.
        this.executeAsynchronously(new CacheEvictor(this.fileManager, this.cacheDir));
    }

    /**
     * Build a file, used to be inserted in the disk cache.
     *
     * @param prefix First part of the name file.
     * @return A valid file.
     */
    private File buildFile(String prefix) {
        final StringBuilder fileNameBuilder = new StringBuilder();
        // The user file uses a fixed name in the cache directory, so only one user is cached at a
        // time.
        fileNameBuilder.append(this.cacheDir.getPath());
        fileNameBuilder.append(File.separator);
        fileNameBuilder.append(prefix);

        return new File(fileNameBuilder.toString());
    }

    /**
     * Executes a {@link Runnable} in another Thread.
     *
     * @param runnable {@link Runnable} to execute.
     */
    private void executeAsynchronously(Runnable runnable) {
        this.executor.execute(runnable);
    }

    /**
     * {@link Runnable} class for writing to disk.
     */
    private static class CacheWriter implements Runnable {

        private final String fileContent;
        private final FileManager fileManager;
        private final File fileToWrite;

        CacheWriter(FileManager fileManager, File fileToWrite, String fileContent) {
            this.fileContent = fileContent;
            this.fileManager = fileManager;
            this.fileToWrite = fileToWrite;
        }

        @Override
        public void run() {
            this.fileManager.writeToFile(fileToWrite, fileContent);
        }
    }

    /**
     * {@link Runnable} class for evicting all the cached files
     */
    private static class CacheEvictor implements Runnable {
        private final FileManager fileManager;
        private final File cacheDir;

        CacheEvictor(FileManager fileManager, File cacheDir) {
            this.fileManager = fileManager;
            this.cacheDir = cacheDir;
        }

        @Override
        public void run() {
            this.fileManager.clearDirectory(this.cacheDir);
        }
    }
}
