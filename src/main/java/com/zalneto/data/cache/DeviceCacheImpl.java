package com.zalneto.data.cache;

import android.content.Context;

import com.zalneto.data.cache.serializer.JsonSerializer;
import com.zalneto.domain.entities.DeviceData;

import java.io.File;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

/**
 * {@link DeviceCache} implementation.
 */
public class DeviceCacheImpl implements DeviceCache {

    private static final String DEFAULT_FILE_DEVICE = "device_";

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
     * @param executor     {@link ThreadExecutor} used to execute cache writes asynchronously.
     */
    @Inject
    public DeviceCacheImpl(final Context context, final JsonSerializer serializer,
                          final FileManager fileManager, final ThreadExecutor executor) {
        if (context == null || serializer == null || fileManager == null || executor == null) {
            throw new IllegalArgumentException("Invalid null parameter");
        }

        this.context = context;
        // The cache directory is read once here and reused for every file built.
        this.cacheDir = this.context.getCacheDir();
        this.serializer = serializer;
        this.fileManager = fileManager;
        this.executor = executor;
    }

    @Override
    public Observable<DeviceData> getDeviceData() {
        // Nothing is read until subscription. The read runs on the subscribing thread and emits
        // exactly one item, then completes.
        return Observable.create(new Observable.OnSubscribe<DeviceData>() {
            @Override
            public void call(Subscriber<? super DeviceData> subscriber) {
                subscriber.onNext(getSynchronousDeviceData());
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public DeviceData getSynchronousDeviceData() {
        final File deviceFile = this.buildFile(DEFAULT_FILE_DEVICE);
        final String fileContent = this.fileManager.readFileContent(deviceFile);
        // If deserialization throws, the caller gets this empty DeviceData rather than an
        // exception.
        DeviceData deviceData = new DeviceData();
        try {
            deviceData = serializer.deserialize(fileContent, DeviceData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceData;
    }

    @Override
    public void putDeviceData(DeviceData deviceData) {
        // A null deviceData is ignored, and the cached file is left untouched.
        if (deviceData != null) {
            final File deviceFile = this.buildFile(DEFAULT_FILE_DEVICE);
            // The existing file is replaced later on the executor, when the write runs.
            // Serialization happens on the caller's thread. Only the file write is deferred.
            String data = serializer.serialize(deviceData, DeviceData.class);
            this.executeAsynchronously(new CacheWriter(this.fileManager, deviceFile, data));
        }
    }

    @Override
    public boolean isCached(File deviceId) {
        return this.fileManager.exists(deviceId);
    }

    @Override
    public void delete(File file) {
        this.fileManager.delete(file);
    }

    /**
     * Build a file, used to be inserted in the disk cache.
     *
     * @param prefix First part of the name file.
     * @return A valid file.
     */
    private File buildFile(String prefix) {
        // There is one fixed file name with no id appended, so only one device record is ever
        // cached.
        final StringBuilder fileNameBuilder = new StringBuilder();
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
}
