#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar (runtime) and target/aar-test (test scope),
# puts their classes on the class path and runs Debian's aapt over src/main/res and the AARs' res,
# making R (package cn.beldaren.watch.sdk and each AAR's package) and the resource apk Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" && mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/aapt"
trap 'rm -rf "$T/aar" "$T/aar-test"' EXIT
res_args=(-S src/main/res)
packages=()
unpack() { # aar, classes dir
    local aar=$1 out=$2 dir="$T/aar-x/$(basename "$1" .aar)"
    [ -d "$dir" ] && return 1
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then # a class the app's own sources define stays the app's (android-crop's CropImageView)
        local own=() c
        while read -r c; do if [ -f "src/main/java/${c%%[\$.]*}.java" ]; then own+=("$c"); fi; done < <(unzip -Z1 "$dir/classes.jar" '*.class')
        unzip -qo "$dir/classes.jar" -d "$out" ${own[@]+-x "${own[@]}"}
    fi
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
    return 0
}
for aar in "$T"/aar/*.aar; do
    [ -f "$aar" ] || continue
    unpack "$aar" "$T/classes" || continue
    dir="$T/aar-x/$(basename "$aar" .aar)"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        grep -rl '<id name=' "$dir/res" 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' || true
        res_args+=(-S "$dir/res")
    fi
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
    [ -n "$pkg" ] && packages+=("$pkg")
done
for aar in "$T"/aar-test/*.aar; do
    [ -f "$aar" ] || continue
    unpack "$aar" "$T/test-classes" || true
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    "${res_args[@]}" ${extra:+--extra-packages "$extra"} $([ -d src/main/assets ] && echo -A src/main/assets) \
    --custom-package cn.beldaren.watch.sdk -J "$T/generated-sources/r" -F "$T/aapt/resources.ap_"
