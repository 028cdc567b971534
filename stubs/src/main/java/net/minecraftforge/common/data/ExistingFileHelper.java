// Stand-in for Forge's ExistingFileHelper (host API, not the real one): only its type is named.
package net.minecraftforge.common.data;

public class ExistingFileHelper {
}
