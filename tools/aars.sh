#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (pom.xml, phase initialize) and links the resources with Debian's aapt:
# classes go to classes/ (test-scope AARs to test-classes/, the compile-only support-fragment there too),
# R.java for com.lt.net and each AAR's package to generated-sources/r, the linked resources to resources.ap_.
set -euo pipefail
B=$1
cd "$(dirname "$0")/.."
mkdir -p "$B/classes" "$B/test-classes" "$B/aar" "$B/generated-sources/r"
res=() pkgs=()
unpack() { # $1 = aar, $2 = classes folder; prints the folder it unpacked to
    local d="$B/aar/$(basename "$1" .aar)"
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && unzip -q -o "$1" -d "$d"
        # aapt v1 reads no <id name="x"/> in values
        [ -d "$d/res" ] && find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[^/>]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
    echo "$d"
}
for a in "$B"/aars/main/*.aar; do
    d=$(unpack "$a" "$B/classes")
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$p" ] && pkgs+=("$p")
done
for a in "$B"/aars/provided/*.aar; do
    case " $(ls "$B"/aars/main) " in *" $(basename "$a") "*) continue ;; esac
    unpack "$a" "$B/classes" > /dev/null
done
for a in "$B"/aars/test/*.aar; do
    [ -f "$B/aars/main/$(basename "$a")" ] || [ -f "$B/aars/provided/$(basename "$a")" ] || unpack "$a" "$B/test-classes" > /dev/null
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
    --extra-packages "$extra" -J "$B/generated-sources/r" -F "$B/resources.ap_"
