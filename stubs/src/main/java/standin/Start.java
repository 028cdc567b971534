// Stand-in example (not part of the host): plays the loader's part for the mods on the classpath,
// then prints what they registered, per registry, and their creative tabs' entries in order. Given a
// player's name, it then joins that player (permission level 4, as in a single-player world with
// cheats) and runs each line of standard input as a command he typed, printing feedback and errors.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeSet;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class Start {
    private Start() {}

    public static void main(String[] args) {
        ModLoader loader = ModLoader.get();
        BuiltInRegistries.all().forEach((key, registry) -> {
            List<String> ids = new ArrayList<>();
            ((MappedRegistry<?>) registry).entries().keySet().stream()
                    .filter(id -> !id.m_135827_().equals("minecraft") && ModList.get().isLoaded(id.m_135827_()))
                    .forEach(id -> ids.add(id.toString()));
            if (!ids.isEmpty()) System.out.println(key.m_135782_().m_135815_() + " (" + ids.size() + "): " + String.join(", ", ids));
        });
        BuiltInRegistries.CREATIVE_MODE_TAB.entries().forEach((id, tab) -> {
            List<ItemStack> items = tab.getDisplayItems();
            System.out.println("creative tab " + id + " (" + items.size() + " entries):");
            for (int i = 0; i < items.size(); i++) {
                ItemStack stack = items.get(i);
                System.out.println("  " + (i + 1) + ". " + BuiltInRegistries.ITEM.getKey(stack.m_41720_())
                        + (stack.m_41782_() ? " " + stack.m_41783_() : ""));
            }
        });
        for (SimpleChannel channel : NetworkRegistry.getChannels()) {
            System.out.println("channel " + channel.getName() + ": discriminators " + new TreeSet<>(channel.getMessages().keySet()));
        }
        for (Map.Entry<ResourceLocation, MenuType<?>> menu : BuiltInRegistries.MENU.entries().entrySet()) {
            System.out.println("menu " + menu.getKey() + (MenuScreens.hasScreen(menu.getValue()) ? " has its screen" : " has no screen"));
        }
        for (Map.Entry<ResourceLocation, Item> item : BuiltInRegistries.ITEM.entries().entrySet()) {
            ItemProperties.getProperties(item.getValue()).keySet()
                    .forEach(property -> System.out.println("item " + item.getKey() + " has property " + property));
        }
        for (Map.Entry<ResourceLocation, EntityType<?>> type : BuiltInRegistries.ENTITY_TYPE.entries().entrySet()) {
            if (DefaultAttributes.hasSupplier(type.getValue())) System.out.println("entity " + type.getKey() + " has its attributes");
        }
        for (KeyMapping key : loader.getKeyMappings()) System.out.println("key mapping " + key.getName());
        if (args.length > 0) runCommands(loader, args[0]);
    }

    private static void runCommands(ModLoader loader, String name) {
        IntegratedServer server = new IntegratedServer();
        ServerPlayer player = server.join(name, 4);
        CommandSourceStack source = server.commandSource(player, c -> System.out.println(c.getString()), c -> {});
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine().trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            try {
                loader.getCommands().execute(line.startsWith("/") ? line.substring(1) : line, source);
            } catch (CommandSyntaxException e) {
                System.out.println("error: " + e.getMessage());
            }
            server.tick();
        }
    }
}
