#!/usr/bin/env bash
# Unpacks each AAR in $1/aars into $1/unpacked/<name>/ (res/, AndroidManifest.xml) and gathers
# every classes.jar, libs/*.jar and plain jar into $1/jars for merging.
set -euo pipefail
target=$1
# already unpacked from this very list: nothing to do
list=$(ls "$target/aars")
[ -f "$target/unpacked.list" ] && [ "$list" = "$(cat "$target/unpacked.list")" ] && exit 0
rm -rf "$target/unpacked" "$target/jars"
mkdir -p "$target/unpacked" "$target/jars"
for f in "$target"/aars/*; do
    name=$(basename "$f"); name=${name%.*}
    case "$f" in
    *.aar)
        dir="$target/unpacked/$name"
        mkdir -p "$dir"
        unzip -qo "$f" 'classes.jar' 'res/*' 'AndroidManifest.xml' 'libs/*.jar' -d "$dir" 2>/dev/null || true
        # Debian's aapt2 crashes on @android:drawable references when linking against the
        # android-all jar; the few in library res (notification layouts) become transparent.
        { grep -rl '@android:drawable/' "$dir" || true; } | xargs -r sed -i 's|@android:drawable/[A-Za-z0-9_]*|@android:color/transparent|g'
        if [ -f "$dir/classes.jar" ]; then mv "$dir/classes.jar" "$target/jars/$name.jar"; fi
        for lib in "$dir"/libs/*.jar; do
            if [ -f "$lib" ]; then mv "$lib" "$target/jars/$name-$(basename "$lib")"; fi
        done
        ;;
    *.jar) cp "$f" "$target/jars/" ;;
    esac
done
echo "$list" > "$target/unpacked.list"
