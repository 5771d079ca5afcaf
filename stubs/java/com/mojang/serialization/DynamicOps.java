// Stand-in of the host for this project: DataFixerUpper's format handle (only JSON is offered).
package com.mojang.serialization;

public interface DynamicOps<T> {
}
