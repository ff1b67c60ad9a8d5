// Stand-in for Play Services' Api.ApiOptions marker that ConfigValues implements.
package unnamed;

public interface ValueObject {
}
