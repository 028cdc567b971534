// Stand-in for DataFixerUpper's App (host API, not the real one), written from the mod's calls.
package com.mojang.datafixers.kinds;

public interface App<F extends K1, A> {
}
