/*
 * Keeps the logged-in user in a UserCache and derives the authentication headers from it. Both
 * header methods funnel into getSynchronousUserHeaders(UserEntity), and logout clears the cache.
 */
package com.zalneto.data.repositoryimpl;

import android.content.Context;

import com.zalneto.data.cache.UserCache;
import com.zalneto.data.repository.SessionRepository;
import com.zalneto.domain.entities.UserEntity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class SessionRepositoryImpl implements SessionRepository {

    UserCache userCache;
    private Context context;

    public SessionRepositoryImpl(Context context, UserCache userCache) {
        this.context = context;
        this.userCache = userCache;
    }

    @Override
    public void saveUser(UserEntity userEntity) {
        this.userCache.putUser(userEntity);
    }

    @Override
    public Observable<UserEntity> getUser() {
        return this.userCache.getUser();
    }

    @Override
    public Observable<Map<String, String>> getUserHeaders() {
        // Rebuilds the headers for every user the cache emits, so an emitted null or incomplete
        // user yields an empty map.
        return this.getUser().map(userEntity -> getSynchronousUserHeaders(userEntity));
    }

    @Override
    public Map<String, String> getSynchronousUserHeaders() {
        UserEntity userEnt = this.userCache.getSynchronousUser();
        Map<String, String> headers = new HashMap<>();
        if( userEnt != null && userEnt.getAccess_token() != null && userEnt.getId() != null) {
            headers.put("User-Id", userEnt.getId());
            headers.put("Authorization", userEnt.getAccess_token());
        }
        // The returned map comes from the one-argument overload, applied to a fresh cache read.
        return getSynchronousUserHeaders(userCache.getSynchronousUser());
    }

    /**
     * Returns a new map on each call, never null. It holds both headers only when token and id are
     * non-null, and is empty otherwise. Authorization carries the raw token with no scheme prefix.
     */
    public Map<String, String> getSynchronousUserHeaders(UserEntity userEntity) {
        Map<String, String> headers = new HashMap<>();

        if( userEntity != null && userEntity.getAccess_token() != null && userEntity.getId() != null)
        {
            headers.put("User-Id", userEntity.getId());
            headers.put("Authorization", userEntity.getAccess_token());
        }
        return headers;
    }

    @Override
    public void logout() {
        // Only the local cache is cleared; no logout request is sent from here.
        this.userCache.evictAll();
    }
}
