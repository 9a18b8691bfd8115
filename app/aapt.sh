#!/bin/bash
# Makes R.java (for the app's packages and every AAR package with resources) and the resource apk that
# Robolectric loads, with Debian's aapt. Usage: aapt.sh APP_TARGET LIBS_TARGET PROJECT_SRC
set -e
target="$1"; libs="$2"; src="$3"
out="$target/aapt"; gen="$target/generated-sources/r"
rm -rf "$out" "$gen" && mkdir -p "$out/res" "$gen"
args=(-S "$src/main/res")
packages=(ir.talletix ir.braravex)
for dir in "$libs"/aar/*/; do
    name=$(basename "$dir")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        cp -r "$dir/res" "$out/res/$name"
        args+=(-S "$out/res/$name")
    fi
    if [ -s "$dir/R.txt" ] && [ -n "$package" ]; then
        packages+=("$package")
    fi
done
python3 "$(dirname "$0")/aapt-res.py" "$out/res"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id -M "$src/main/AndroidManifest.xml" "${args[@]}" \
    -A "$src/main/assets" -I "$libs/android-link.jar" -J "$gen" --extra-packages "$extra" \
    -F "$target/resources.ap_" --output-text-symbols "$out"
