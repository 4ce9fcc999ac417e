/*
 * Captures a generic type at runtime: a subclass such as AideListTypeToken yields runtimeType
 * List<AideResponse> and rawType List. Equality compares the canonical types, and the hash is
 * computed once in the constructor.
 */
package typetoken;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {
    public final int hash;
    public final Type runtimeType;
    public final Class<? super T> rawType;
    /** The same type under the names its callers read. */
    public final Type b;
    public final Type type;

    public TypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        // A direct new TypeToken(), or a subclass with no type argument, has a plain Class as its
        // superclass and fails here; only subclasses that supply an argument pass.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        this.runtimeType = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.runtimeType);
        this.hash = this.runtimeType.hashCode();
        this.b = this.type = this.runtimeType;
    }

    public TypeToken(Type type) {
        // getClass throws NullPointerException for a null type before any field is set.
        type.getClass();
        this.runtimeType = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.runtimeType);
        this.hash = this.runtimeType.hashCode();
        this.b = this.type = this.runtimeType;
    }

    public final Type getType() {
        return runtimeType;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TypeToken) && $Gson$Types.equals(this.runtimeType, ((TypeToken) obj).runtimeType);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.runtimeType);
    }
}
