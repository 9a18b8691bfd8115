#!/bin/bash
# Unzips each AAR copied to target/aar-files into target/aar/NAME, then its classes.jar and libs/*.jar
# into target/classes (manifests and signatures left out).
set -e
target="$1"
stamp="$target/aar/.unpacked"
if [ -f "$stamp" ] && [ "$(ls "$target/aar-files")" = "$(cat "$stamp")" ]; then
    exit 0
fi
rm -rf "$target/aar" && mkdir -p "$target/aar" "$target/classes"
for f in "$target"/aar-files/*.aar; do
    name=$(basename "$f" .aar)
    mkdir -p "$target/aar/$name"
    unzip -q -o "$f" -d "$target/aar/$name"
    for jar in "$target/aar/$name"/classes.jar "$target/aar/$name"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' \
            'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' -d "$target/classes"
    done
done
ls "$target/aar-files" > "$stamp"
exit 0
