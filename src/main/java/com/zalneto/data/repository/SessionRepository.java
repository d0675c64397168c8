/*
 * Declares storage of the signed-in user and its request headers, offered both as an Observable
 * and as a synchronous map, plus logout.
 */
package com.zalneto.data.repository;

import com.zalneto.domain.entities.UserEntity;

import java.util.Map;

import rx.Observable;

public interface SessionRepository {

    Observable<UserEntity> getUser();

    Map<String, String> getSynchronousUserHeaders();

    Observable<Map<String, String>> getUserHeaders();

    void saveUser(final UserEntity user);

    void logout();
}
