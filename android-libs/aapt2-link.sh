#!/usr/bin/env bash
# Builds an app module's resources with Debian's aapt2 against the libraries unpacked by this
# module: compiles each library's res/ and the app's res/, links them into target/aapt/res.apk,
# writes R for the app and every library package, and tells Robolectric where the app is.
# usage: aapt2-link.sh <app module dir> <app package>
set -euo pipefail
module=$(cd "$1" && pwd)
package=$2
libs=$(cd "$(dirname "$0")" && pwd)/target
out=$module/target/aapt
mkdir -p "$out" "$libs/compiled"
packages=()
linked=()
for dir in "$libs"/unpacked/*/; do
    name=$(basename "$dir")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        [ -f "$libs/compiled/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$libs/compiled/$name.zip"
        linked+=(-R "$libs/compiled/$name.zip")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt2 compile --dir "$module/src/main/res" -o "$out/app.zip"
rm -rf "$module/target/generated-sources/r"; mkdir -p "$module/target/generated-sources/r"
aapt2 link -I "$libs/framework/android-all.jar" --manifest "$module/src/main/AndroidManifest.xml" \
    --auto-add-overlay $([ -d "$module/src/main/assets" ] && echo -A "$module/src/main/assets") -o "$out/res.apk" --java "$module/target/generated-sources/r" \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | grep . | paste -sd:)" \
    "${linked[@]}" -R "$out/app.zip" 2>&1 | { grep -v 'Unknown chunk type' || true; }
config=$module/target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<END
android_merged_manifest=$module/src/main/AndroidManifest.xml
android_resource_apk=$out/res.apk
android_merged_assets=$module/src/main/assets
android_custom_package=$package
END
