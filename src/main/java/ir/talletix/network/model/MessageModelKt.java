package ir.talletix.network.model;

import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;

import unnamed.RegexMatch;

public final class MessageModelKt {

    @NotNull
    public static final MessageType getMessageTypeFromString(@NotNull String input) {
        // Matches an uppercase tag at the very start only, e.g. "[ERROR] x" gives group 1 =
        // "ERROR".
        RegexMatch matchResult = Regex.a(new Regex("^\\[([A-Z]+)]"), input);
        String firstKey = matchResult != null ? (String)((RegexMatch.GroupValues)matchResult.getGroupValues()).get(1) : null;
        // No tag, or a tag matching no MessageType value, yields INFO.
        MessageType from = MessageType.Companion.fromValueOrNull(firstKey != null ? firstKey : "");
        if (from != null) {
            return from;
        } else {
            MessageType defaultType = MessageType.INFO;
            return defaultType;
        }
    }

    @NotNull
    public static final String stripMessagePrefix(@NotNull String input) {
        // Removes the same leading tag plus any following whitespace; input without a tag comes
        // back unchanged.
        return new Regex("^\\[[A-Z]+]\\s*").replace(input, "");
    }
}
