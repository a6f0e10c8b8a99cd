/*
 * Tells stream update callbacks whether streams were added or removed.
 */
package tech.renlefen.mgp.wrapper.tx.core;

public enum AudioEngineUpdateType {

    ADD,     //新增流
    DELETE   //删除流
}
