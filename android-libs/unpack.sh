#!/usr/bin/env bash
# Unpacks each AAR in $1/aars into $1/unpacked/<name>/ (res/, AndroidManifest.xml) and gathers
# every classes.jar, libs/*.jar and plain jar into $1/jars for merging.
set -euo pipefail
target=$1
rm -rf "$target/unpacked" "$target/jars"
mkdir -p "$target/unpacked" "$target/jars"
for f in "$target"/aars/*; do
    name=$(basename "$f"); name=${name%.*}
    case "$f" in
    *.aar)
        dir="$target/unpacked/$name"
        mkdir -p "$dir"
        unzip -qo "$f" 'classes.jar' 'res/*' 'AndroidManifest.xml' 'libs/*.jar' -d "$dir" 2>/dev/null || true
        if [ -f "$dir/classes.jar" ]; then mv "$dir/classes.jar" "$target/jars/$name.jar"; fi
        for lib in "$dir"/libs/*.jar; do
            if [ -f "$lib" ]; then mv "$lib" "$target/jars/$name-$(basename "$lib")"; fi
        done
        ;;
    *.jar) cp "$f" "$target/jars/" ;;
    esac
done
