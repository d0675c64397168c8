package com.zalneto.data.cache;

import com.zalneto.domain.entities.UserEntity;

import java.io.File;

import rx.Observable;

/**
 * An interface representing a user Cache.
 */
public interface UserCache {

    /**
     * Gets an {@link Observable} which will emit a UserEntity.
     */
    Observable<UserEntity> getUser();

    /**
     * Reads the cached user on the calling thread. It returns null when nothing is stored.
     */
    UserEntity getSynchronousUser();

    /**
     * Puts and element into the cache.
     *
     * @param user Element to insert in the cache.
     */
    void putUser(UserEntity user);

    /**
     * Checks if an element (User) exists in the cache.
     *
     * @return true if the element is cached, otherwise false.
     */
    boolean isCached(File userId);

    /**
     * Deletes the given cache file.
     */
    void delete(File file);

    /**
     * Removes every cached file, not only the user file.
     */
    void evictAll();
}
