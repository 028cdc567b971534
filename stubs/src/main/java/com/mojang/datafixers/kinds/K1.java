// Stand-in for DataFixerUpper's K1 (host API, not the real one), written from the mod's calls.
package com.mojang.datafixers.kinds;

public interface K1 {
}
