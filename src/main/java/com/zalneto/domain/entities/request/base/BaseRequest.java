package com.zalneto.domain.entities.request.base;

/**
 * Adds no fields, so each subclass carries all of its own request data.
 */
public class BaseRequest {

    /**
     *      HELPER: Clase generica
     *      PROPOSAL: Modelo de entidad base que heredan las peticiones
     */

    public BaseRequest(){}

}
